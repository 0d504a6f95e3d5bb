// Stand-in for Fabric API (see README): key binding registration (a binding joins the game's list when made).
package net.fabricmc.fabric.api.client.keymapping.v1;

import net.minecraft.client.KeyMapping;

public final class KeyMappingHelper {
	public static KeyMapping registerKeyMapping(KeyMapping mapping) {
		return mapping;
	}
}
