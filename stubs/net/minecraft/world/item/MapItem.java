// Stand-in for Minecraft (see README): the filled map item.
package net.minecraft.world.item;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.maps.MapId;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;

public class MapItem extends Item {
	public MapItem(String path) {
		super(path);
	}

	public static MapItemSavedData getSavedData(MapId id, Level level) {
		return level.getMapData(id);
	}
}
