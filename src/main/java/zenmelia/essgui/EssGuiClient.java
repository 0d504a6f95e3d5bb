/*
 * Sets up the client side of the mod once at start-up. It reads the saved settings into Data.cfg,
 * then has each event class register its own handlers, and finally adds the performance HUD as a
 * HUD element. The settings must be loaded before any event class is touched, because those
 * classes take references into Data.cfg as they load.
 */
package zenmelia.essgui;

import zenmelia.essgui.config.Data;
import zenmelia.essgui.events.BlockLightOverlay;
import zenmelia.essgui.events.BlockOutline;
import zenmelia.essgui.events.CropsReadyIndicator;
import zenmelia.essgui.events.EntitiesHealthPlate;
import zenmelia.essgui.events.ItemTooltip;
import zenmelia.essgui.events.KeyMappings;
import zenmelia.essgui.events.ScreenHandler;
import zenmelia.essgui.events.UpdateAwakeDays;
import zenmelia.essgui.events.UpdatePerfStrings;
import zenmelia.essgui.gui.PerformanceHud;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.resources.Identifier;

public class EssGuiClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		// Loaded first: the event classes keep references into Data.cfg from class load on.
		Data.load();

		BlockLightOverlay.registerEvent();
		BlockOutline.registerEvent();
		CropsReadyIndicator.registerEvent();
		EntitiesHealthPlate.registerEvent();
		ItemTooltip.registerEvent();
		KeyMappings.registerEvent();
		ScreenHandler.registerEvent();
		UpdateAwakeDays.registerEvent();
		UpdatePerfStrings.registerEvent();

		// addLast appends the element to the end of the HUD element order. The id string is parsed
		// as namespace "essgui" and path "hud".
		HudElementRegistry.addLast(Identifier.parse("essgui:hud"), new PerformanceHud());
	}
}
