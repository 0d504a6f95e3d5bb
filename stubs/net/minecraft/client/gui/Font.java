// Stand-in for Minecraft (see README): the font, six pixels a character.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
	public final int lineHeight = 9;

	public enum DisplayMode {
		NORMAL
	}

	public int width(String text) {
		return text.replaceAll("§.", "").length() * 6;
	}

	public int width(Component text) {
		return width(text.getString());
	}
}
