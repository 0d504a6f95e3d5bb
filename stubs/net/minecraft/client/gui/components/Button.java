// Stand-in for Minecraft (see README): a button.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Button {
	public final int x, y, width, height;
	private Component message;
	private final OnPress onPress;

	public Button(int x, int y, int width, int height, Component message, OnPress onPress) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
		this.onPress = onPress;
	}

	public Component getMessage() {
		return message;
	}

	public void setMessage(Component message) {
		this.message = message;
	}

	public void onPress() {
		onPress.onPress(this);
	}

	/**
	 * Draws only the bracketed label, centred; Minecraft also draws the button sprite and hover
	 * state.
	 */
	public void render(GuiGraphics graphics, Font font) {
		graphics.drawCenteredString(font, Component.literal("[").append(message).append("]"), x + width / 2, y + (height - 8) / 2, -1);
	}

	public interface OnPress {
		void onPress(Button button);
	}
}
