// Stand-in for Minecraft (see README): maths helpers.
package net.minecraft.util;

public final class Mth {
	public static int square(int value) {
		return value * value;
	}

	public static int ceil(float value) {
		return (int) Math.ceil(value);
	}
}
