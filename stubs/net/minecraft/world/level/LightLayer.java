// Stand-in for Minecraft (see README): light kinds.
package net.minecraft.world.level;

public enum LightLayer {
	SKY, BLOCK
}
