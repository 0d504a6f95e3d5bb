// Stand-in for Minecraft (see README): a screen with a title and buttons.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.screen.v1.ScreenKeyboardEvents;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;

public class Screen {
	protected final Component title;
	protected Minecraft minecraft;
	protected Font font;
	public int width, height;
	private final List<Button> buttons = new ArrayList<>();
	/** Fabric's per-screen key event, made anew at each init. */
	public Event<ScreenKeyboardEvents.AfterKeyPress> afterKeyPress = new Event<>();

	protected Screen(Component title) {
		this.title = title;
	}

	public final void init(Minecraft minecraft, int width, int height) {
		this.minecraft = minecraft;
		this.font = minecraft.font;
		this.width = width;
		this.height = height;
		buttons.clear();
		afterKeyPress = new Event<>();
		init();
	}

	protected void init() {
	}

	protected <T extends Button> T addRenderableWidget(T button) {
		buttons.add(button);
		return button;
	}

	public List<Button> children() {
		return buttons;
	}

	public Component getTitle() {
		return title;
	}

	public void render(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
		// Minecraft's Screen draws no title itself; here it is always centred at y 8.
		graphics.drawCenteredString(font, title, width / 2, 8, -1);
		buttons.forEach(button -> button.render(graphics, font));
	}

	/** Escape closes the screen. */
	public boolean keyPressed(KeyEvent event) {
		// Only Escape; Minecraft also checks shouldCloseOnEsc and moves focus with Tab.
		if (event.key() != 256) return false;
		onClose();
		return true;
	}

	public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
		return false;
	}

	public void onClose() {
		minecraft.gui.setScreen(null);
	}
}
