/*
 * Makes the on/off buttons used by the settings screens. The ON and OFF suffixes are built once
 * and shared by every button.
 */
package zenmelia.essgui.util;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import zenmelia.essgui.config.Data;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class ScreenUtils {
	public static final Component
			ON_TEXT = TextUtils.translate("hud.screen.on", ChatFormatting.GREEN),
			OFF_TEXT = TextUtils.translate("hud.screen.off", ChatFormatting.RED);

	/// A 200x20 button labelled "<hud.screen.name>: ON/OFF" that flips a config flag and saves.
	public static Button toggle(int x, int y, String name, BooleanSupplier get, Consumer<Boolean> set) {
		return new Button(x, y, 200, 20, toggleLabel(name, get.getAsBoolean()), button -> {
			// The label is rebuilt from get after the write and the save, so it shows the stored
			// value rather than an assumed one. Each click writes the whole config file.
			set.accept(!get.getAsBoolean());
			Data.save();
			button.setMessage(toggleLabel(name, get.getAsBoolean()));
		});
	}

	private static Component toggleLabel(String name, boolean on) {
		return TextUtils.translate("hud.screen." + name).append(": ").append(on ? ON_TEXT : OFF_TEXT);
	}
}
