// Stand-in for Minecraft (see README): a tripwire hook.
package net.minecraft.world.level.block;

public class TripWireHookBlock extends Block {
	public TripWireHookBlock(String id) {
		super(id);
	}
}
