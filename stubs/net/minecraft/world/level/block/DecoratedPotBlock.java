// Stand-in for Minecraft (see README): a decorated pot.
package net.minecraft.world.level.block;

public class DecoratedPotBlock extends Block {
	public DecoratedPotBlock(String id) {
		super(id);
	}
}
