// Stand-in for Minecraft (see README): 2D drawing; records each string drawn with its position.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
	public final List<String> drawn = new ArrayList<>();

	public void drawString(Font font, String text, int x, int y, int color) {
		drawn.add(x + "," + y + " " + text);
	}

	public void drawString(Font font, Component text, int x, int y, int color) {
		drawString(font, text.getString(), x, y, color);
	}

	public void drawCenteredString(Font font, Component text, int x, int y, int color) {
		drawString(font, text, x - font.width(text) / 2, y, color);
	}
}
