// Stand-in for Minecraft (see README): a text style; only the colour is kept.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Style(Integer color) {
	public static final Style EMPTY = new Style(null);

	public Style withColor(ChatFormatting format) {
		return new Style(format.getColor());
	}

	public Style withColor(int rgb) {
		return new Style(rgb);
	}
}
