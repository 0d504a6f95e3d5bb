/*
 * Offers one toggle per HUD line (the four performance values and the awake-days warning), each
 * flipping its flag in Data.cfg and saving on click. These only pick lines within a group; a line
 * still needs the group switches that PerformanceHud checks before it is drawn.
 */
package zenmelia.essgui.gui.screen.options;

import zenmelia.essgui.config.ConfigData;
import zenmelia.essgui.config.Data;
import zenmelia.essgui.util.ScreenUtils;
import zenmelia.essgui.gui.screen.ChildScreen;
import zenmelia.essgui.util.TextUtils;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;

/**
 * Turns the single lines of the HUD on and off.
 */
public class CustomizeSectionsScreen extends ChildScreen {

	public CustomizeSectionsScreen(Screen parent) {
		super("hud.screen.customize_sections", parent);
	}

	@Override
	protected void init() {
		// The lambdas capture these sub-objects, so they keep writing to the config object that
		// was current when init ran.
		ConfigData.Client.Performance p = Data.cfg.client.performance;
		ConfigData.Warning w = Data.cfg.warning;
		int x = width / 2 - 100;
		addRenderableWidget(ScreenUtils.toggle(x, 30, "cpu", () -> p.cpu, v -> p.cpu = v));
		addRenderableWidget(ScreenUtils.toggle(x, 54, "memory", () -> p.memory, v -> p.memory = v));
		addRenderableWidget(ScreenUtils.toggle(x, 78, "latency", () -> p.latency, v -> p.latency = v));
		addRenderableWidget(ScreenUtils.toggle(x, 102, "packets", () -> p.packets, v -> p.packets = v));
		addRenderableWidget(ScreenUtils.toggle(x, 126, "awake_days", () -> w.awakeDays, v -> w.awakeDays = v));
		addRenderableWidget(new Button(x, 156, 200, 20, TextUtils.translate("gui.done"), b -> onClose()));
	}
}
