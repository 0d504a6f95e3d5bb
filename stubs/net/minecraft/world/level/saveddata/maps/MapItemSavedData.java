// Stand-in for Minecraft (see README): the stored state of a map that the tooltip reads.
package net.minecraft.world.level.saveddata.maps;

public class MapItemSavedData {
	public final byte scale;
	public final boolean locked;

	public MapItemSavedData(int scale, boolean locked) {
		this.scale = (byte) scale;
		this.locked = locked;
	}
}
