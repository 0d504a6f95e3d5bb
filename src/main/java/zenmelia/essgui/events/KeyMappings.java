/*
 * Registers the mod's key bindings in one category and handles their presses once per client tick.
 * The menu key works even when the misc features are off; every other action is checked against
 * its own config flag before its key is read. The actions change client options (smooth lighting,
 * gamma, field of view), the player's night vision effect, or the mod's block light overlay
 * setting, and most report the new state as an overlay message. Zoom is the only action driven by
 * whether a key is held rather than by clicks, and its saved field of view is the only state kept
 * between ticks.
 */
package zenmelia.essgui.events;

import com.mojang.blaze3d.platform.InputConstants;

import zenmelia.essgui.config.ConfigData;
import zenmelia.essgui.config.Data;
import zenmelia.essgui.gui.screen.HudPositionScreen;
import zenmelia.essgui.gui.screen.LoadedEntitiesScreen;
import zenmelia.essgui.gui.screen.MainMenuScreen;
import zenmelia.essgui.gui.screen.options.CustomizeSectionsScreen;
import zenmelia.essgui.util.ScreenUtils;
import zenmelia.essgui.util.TextUtils;
import zenmelia.essgui.util.Utils;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.ChatFormatting;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

public class KeyMappings {
	private static final ConfigData.MiscFeatures config = Data.cfg.misc;

	private static final KeyMapping.Category CATEGORY = KeyMapping.Category.register(
			Identifier.parse("essgui"));

	public static KeyMapping
			configurationMenu,
			debugEntitiesLoaded,
			toggleSmoothLighting,
			increaseGamma, decreaseGamma,
			zoomIn,
			contextualMenu,

			toggleNightVision,
			toggleBlockLightOverlay;

	// The player's own field of view while the zoom key is held, null otherwise.
	private static Integer playerFov;

	public static void registerEvent() {

		// Default keys are GLFW key codes

		configurationMenu = register("main_menu", 301);

		debugEntitiesLoaded = register("debug_entities", 299);

		toggleSmoothLighting = register("toggle_lighting", 298);

		increaseGamma = register("increase_gamma", 334);
		decreaseGamma = register("decrease_gamma", 333);

		zoomIn = register("zoom_in", 90);

		contextualMenu = register("contextual_menu", 342);

		toggleNightVision = register("toggle_night_vision", 297);
		toggleBlockLightOverlay = register("toggle_block_light_overlay", 296);

		// Key presses are polled at the end of each client tick rather than handled through input
		// events.
		ClientTickEvents.END_CLIENT_TICK.register(KeyMappings::handleKeyPresses);
	}

	private static KeyMapping register(String name, int code) {
		return KeyMappingHelper.registerKeyMapping(new KeyMapping(
				"key.essentialgui." + name,
				InputConstants.Type.KEYSYM, code, CATEGORY));
	}

	private static void handleKeyPresses(Minecraft client) {
		// Ctrl takes precedence over Shift, so Ctrl+Shift opens the HUD position screen.
		if (configurationMenu.consumeClick()) {
			boolean isLeftCtrlDown = Utils.isControlDown(),
					isLeftShiftDown = Utils.isShiftDown();

			Screen screen = isLeftCtrlDown
					? new HudPositionScreen(null)
					: isLeftShiftDown
						? new CustomizeSectionsScreen(null)
						: new MainMenuScreen(null);

			client.gui.setScreen(screen);
		}

		// Returning here also skips zoom and the block light overlay toggle, which have no flag of
		// their own.
		if (!config.enabled) return;

		if (config.debugEntities.enabled && debugEntitiesLoaded.consumeClick())
			client.gui.setScreen(new LoadedEntitiesScreen(null));

		if (config.smoothLighting && toggleSmoothLighting.consumeClick())
			toggleSmoothLighting(client);

		if (config.gamma) {
			if (increaseGamma.consumeClick())
				changeGamma(client, 0.25);

			if (decreaseGamma.consumeClick())
				changeGamma(client, -0.25);
		}

		if (config.nightVision && toggleNightVision.consumeClick())
			toggleNightVision(client.player);

		// The view stays zoomed in while the key is held and comes back when it is released.
		if (zoomIn.isDown() != (playerFov != null))
			toggleZoom(client);

		if (toggleBlockLightOverlay.consumeClick())
			toggleBlockOverlay(client.player);
	}

	/**
	 * enabled holds the value before the toggle, so the message shows the new state: a previously
	 * enabled option reports OFF. Marking all chunks changed makes the world rebuild with the new
	 * lighting.
	 */
	private static void toggleSmoothLighting(Minecraft client) {
		var aoOption = client.options.ambientOcclusion();
		boolean enabled;
		aoOption.set(!(enabled = aoOption.get()));

		client.player.sendOverlayMessage(TextUtils.translate("options.smooth_lightning")
				.append(enabled ? ScreenUtils.OFF_TEXT : ScreenUtils.ON_TEXT));

		client.options.save();
		client.levelExtractor.allChanged();
	}

	private static void toggleZoom(Minecraft client) {
		var fovOption = client.options.fov();
		// Zooming sets the lowest field of view, 30. The options are not saved, so the zoomed
		// value never reaches the options file.
		if (playerFov == null) {
			playerFov = fovOption.get();
			fovOption.set(30);
		} else {
			fovOption.set(playerFov);
			playerFov = null;
		}
	}

	@SuppressWarnings("DataFlowIssue")
	private static void changeGamma(Minecraft client, double v) {
		var gammaOption = client.options.gamma();
		double currentGamma = gammaOption.get(),
				newGamma = Math.max(0, Math.min(1, currentGamma + v));

		if (newGamma != currentGamma) {
			gammaOption.set(newGamma);

			String valueText = "%.0f%%".formatted(newGamma * 100);
			// Rounding to a whole percent keeps floating point error from missing the minimum,
			// default and maximum labels at 0, 50 and 100.
			MutableComponent messageText = (switch ((int) Math.round(newGamma * 100)) {
				case 0  -> TextUtils.write(" (")
						.append(TextUtils.translate("options.gamma.min").append(")"));

				case 50 -> TextUtils.write(" (")
						.append(TextUtils.translate("options.gamma.default").append(")"));

				case 100-> TextUtils.write(" (")
						.append(TextUtils.translate("options.gamma.max").append(")"));

				default -> Component.empty();
			});

			client.player.sendOverlayMessage(TextUtils.translate("options.gamma_level")
					.append(valueText).append(messageText).withStyle(ChatFormatting.GREEN));

			client.options.save();
		}
	}

	/**
	 * A duration of -1 makes the added effect infinite, which is how this toggle recognizes its
	 * own effect. A finite night vision effect from elsewhere is left in place and reported as
	 * active instead of being removed.
	 */
	private static void toggleNightVision(LocalPlayer player) {
		MutableComponent messageText;

		var nightVisionEffect = player.getEffect(MobEffects.NIGHT_VISION);
		if (nightVisionEffect != null) {
			if (nightVisionEffect.isInfiniteDuration()) {
				player.removeEffect(MobEffects.NIGHT_VISION);
				messageText = ScreenUtils.OFF_TEXT.copy();

			} else {
				messageText = TextUtils.translate("options.night_vision.active");
			}
		} else {
			player.addEffect(new MobEffectInstance(MobEffects.NIGHT_VISION, -1));
			messageText = ScreenUtils.ON_TEXT.copy();
		}

		player.sendOverlayMessage(TextUtils.translate("options.night_vision")
				.append(messageText));
	}

	/**
	 * Unlike the other toggles, this one changes the mod's own config and saves it through Data
	 * rather than the game options.
	 */
	private static void toggleBlockOverlay(LocalPlayer player) {
		boolean isEnabled = !config.blockOverlay.enabled;

		config.blockOverlay.enabled = isEnabled;

		Component onOrOff = isEnabled ? ScreenUtils.ON_TEXT : ScreenUtils.OFF_TEXT;

		var message = TextUtils.translate("options.block_light_overlay")
				.append(onOrOff);

		player.sendOverlayMessage(message);

		Data.save();
	}
}
