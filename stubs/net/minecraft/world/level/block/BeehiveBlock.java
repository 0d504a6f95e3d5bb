// Stand-in for Minecraft (see README): a beehive.
package net.minecraft.world.level.block;

public class BeehiveBlock extends Block {
	public BeehiveBlock(String id) {
		super(id);
	}
}
