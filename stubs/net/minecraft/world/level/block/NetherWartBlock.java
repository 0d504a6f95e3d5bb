// Stand-in for Minecraft (see README): nether wart, grown at age 3.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class NetherWartBlock extends Block {
	public NetherWartBlock(String id) {
		super(id, BlockStateProperties.AGE_3);
	}
}
