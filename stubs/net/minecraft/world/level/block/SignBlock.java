// Stand-in for Minecraft (see README): a sign.
package net.minecraft.world.level.block;

public class SignBlock extends Block {
	public SignBlock(String id) {
		super(id);
	}
}
