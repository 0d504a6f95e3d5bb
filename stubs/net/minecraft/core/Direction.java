// Stand-in for Minecraft (see README): block faces.
package net.minecraft.core;

public enum Direction {
	UP
}
