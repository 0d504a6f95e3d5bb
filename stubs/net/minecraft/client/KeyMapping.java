// Stand-in for Minecraft (see README): a key binding that counts its presses.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.input.KeyEvent;
import net.minecraft.resources.Identifier;

public class KeyMapping {
	private static final List<KeyMapping> ALL = new ArrayList<>();
	private final String name;
	private final int key;
	private boolean down;
	private int clicks;

	public KeyMapping(String name, InputConstants.Type type, int key, Category category) {
		this.name = name;
		this.key = key;
		ALL.add(this);
	}

	public String getName() {
		return name;
	}

	public boolean isDown() {
		return down;
	}

	public boolean consumeClick() {
		if (clicks == 0) return false;
		clicks--;
		return true;
	}

	public boolean matches(KeyEvent event) {
		return event.key() == key;
	}

	/** The host's keyboard handler: presses or releases the key and every binding on it. */
	public static void set(int key, boolean down) {
		InputConstants.set(key, down);
		for (KeyMapping mapping : ALL)
			if (mapping.key == key) {
				if (down && !mapping.down) mapping.clicks++;
				mapping.down = down;
			}
	}

	public record Category(Identifier id) {
		public static Category register(Identifier id) {
			return new Category(id);
		}
	}
}
