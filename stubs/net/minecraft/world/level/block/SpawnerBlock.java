// Stand-in for Minecraft (see README): a spawner.
package net.minecraft.world.level.block;

public class SpawnerBlock extends Block {
	public SpawnerBlock(String id) {
		super(id);
	}
}
