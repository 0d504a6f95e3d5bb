package zenmelia.essgui.gui.screen;

import zenmelia.essgui.config.Data;
import zenmelia.essgui.gui.PerformanceHud;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;

/**
 * Shows the HUD and moves it with the mouse while dragging. The position is saved on close.
 */
public class HudPositionScreen extends ChildScreen {
	private final PerformanceHud hud = new PerformanceHud();
	// Drags can be fractional, so the position is summed as doubles and stored truncated.
	private double x = Data.cfg.client.x, y = Data.cfg.client.y;

	public HudPositionScreen(Screen parent) {
		super("hud.screen.hud_position", parent);
	}

	@Override
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
		super.render(graphics, mouseX, mouseY, delta);
		hud.render(graphics, delta);
	}

	@Override
	public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
		Data.cfg.client.x = (int) (x += dragX);
		Data.cfg.client.y = (int) (y += dragY);
		return true;
	}

	@Override
	public void onClose() {
		Data.save();
		super.onClose();
	}
}
