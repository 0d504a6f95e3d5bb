/*
 * Builds a column of buttons. Five toggles flip the master enabled flag of each settings group and
 * save at once. Two buttons open the position and line-selection screens with this menu as their
 * parent, and a Done button returns to whatever screen opened this one.
 */
package zenmelia.essgui.gui.screen;

import zenmelia.essgui.config.ConfigData;
import zenmelia.essgui.config.Data;
import zenmelia.essgui.gui.screen.options.CustomizeSectionsScreen;
import zenmelia.essgui.util.ScreenUtils;
import zenmelia.essgui.util.TextUtils;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;

/**
 * Master switches for each settings group, plus links to the HUD layout screens.
 */
public class MainMenuScreen extends ChildScreen {

	public MainMenuScreen(Screen parent) {
		super("hud.screen.main_menu", parent);
	}

	@Override
	protected void init() {
		ConfigData c = Data.cfg;
		// Centres the 200-pixel-wide buttons. The toggles sit 24 pixels apart, and the navigation
		// buttons follow after a larger gap.
		int x = width / 2 - 100;
		addRenderableWidget(ScreenUtils.toggle(x, 30, "misc", () -> c.misc.enabled, v -> c.misc.enabled = v));
		addRenderableWidget(ScreenUtils.toggle(x, 54, "vanilla", () -> c.vanilla.enabled, v -> c.vanilla.enabled = v));
		addRenderableWidget(ScreenUtils.toggle(x, 78, "tooltips", () -> c.tooltips.enabled, v -> c.tooltips.enabled = v));
		addRenderableWidget(ScreenUtils.toggle(x, 102, "client", () -> c.client.enabled, v -> c.client.enabled = v));
		addRenderableWidget(ScreenUtils.toggle(x, 126, "warning", () -> c.warning.enabled, v -> c.warning.enabled = v));
		// Passing this as the parent is what makes closing the child screen return here.
		addRenderableWidget(new Button(x, 156, 200, 20, TextUtils.translate("hud.screen.hud_position"),
				b -> minecraft.gui.setScreen(new HudPositionScreen(this))));
		addRenderableWidget(new Button(x, 180, 200, 20, TextUtils.translate("hud.screen.customize_sections"),
				b -> minecraft.gui.setScreen(new CustomizeSectionsScreen(this))));
		addRenderableWidget(new Button(x, 210, 200, 20, TextUtils.translate("gui.done"), b -> onClose()));
	}
}
