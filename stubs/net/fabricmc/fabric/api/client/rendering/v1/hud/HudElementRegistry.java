// Stand-in for Fabric API (see README): the HUD elements, drawn in order each frame by the host.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public final class HudElementRegistry {
	public static final Map<Identifier, HudElement> ELEMENTS = new LinkedHashMap<>();

	public static void addLast(Identifier id, HudElement element) {
		ELEMENTS.put(id, element);
	}
}
