// Stand-in for Minecraft (see README): a beacon.
package net.minecraft.world.level.block;

public class BeaconBlock extends Block {
	public BeaconBlock(String id) {
		super(id);
	}
}
