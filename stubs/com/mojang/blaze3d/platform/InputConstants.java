// Stand-in for Minecraft (see README): keyboard state, by GLFW key code.
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

public final class InputConstants {
	private static final Set<Integer> DOWN = new HashSet<>();

	public enum Type {
		KEYSYM
	}

	public static boolean isKeyDown(int key) {
		return DOWN.contains(key);
	}

	public static void set(int key, boolean down) {
		if (down) DOWN.add(key);
		else DOWN.remove(key);
	}
}
