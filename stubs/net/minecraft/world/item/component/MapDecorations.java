// Stand-in for Minecraft (see README): markers stored on a map item, by key.
package net.minecraft.world.item.component;

import java.util.Map;

public record MapDecorations(Map<String, Entry> decorations) {
	public record Entry(double x, double z) {
	}
}
