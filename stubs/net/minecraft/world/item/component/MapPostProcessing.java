// Stand-in for Minecraft (see README): a pending map lock or scale-up.
package net.minecraft.world.item.component;

public enum MapPostProcessing {
	LOCK, SCALE
}
