package zenmelia.essgui.gui.screen;

import zenmelia.essgui.util.TextUtils;

import net.minecraft.client.gui.screens.Screen;

/**
 * A screen opened from a parent screen (null when opened in game), which it goes back to when closed.
 */
public abstract class ChildScreen extends Screen {
	private final Screen parent;

	protected ChildScreen(String titleKey, Screen parent) {
		super(TextUtils.translate(titleKey));
		this.parent = parent;
	}

	@Override
	public void onClose() {
		minecraft.gui.setScreen(parent);
	}
}
