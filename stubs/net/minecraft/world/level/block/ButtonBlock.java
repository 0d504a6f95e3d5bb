// Stand-in for Minecraft (see README): a button.
package net.minecraft.world.level.block;

public class ButtonBlock extends Block {
	public ButtonBlock(String id) {
		super(id);
	}
}
