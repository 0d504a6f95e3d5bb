// Stand-in for Minecraft (see README): a lectern.
package net.minecraft.world.level.block;

public class LecternBlock extends Block {
	public LecternBlock(String id) {
		super(id);
	}
}
