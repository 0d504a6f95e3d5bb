// Stand-in for Minecraft (see README): a jukebox.
package net.minecraft.world.level.block;

public class JukeboxBlock extends Block {
	public JukeboxBlock(String id) {
		super(id);
	}
}
