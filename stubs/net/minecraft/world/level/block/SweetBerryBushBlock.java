// Stand-in for Minecraft (see README): a sweet berry bush, grown at age 3.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class SweetBerryBushBlock extends Block {
	public SweetBerryBushBlock(String id) {
		super(id, BlockStateProperties.AGE_3);
	}
}
