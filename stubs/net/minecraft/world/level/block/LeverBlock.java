// Stand-in for Minecraft (see README): a lever.
package net.minecraft.world.level.block;

public class LeverBlock extends Block {
	public LeverBlock(String id) {
		super(id);
	}
}
