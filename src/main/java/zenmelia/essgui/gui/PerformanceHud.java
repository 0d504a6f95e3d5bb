/*
 * Builds the HUD text anew on every frame from the strings kept by UpdatePerfStrings and the day
 * count from UpdateAwakeDays, filtered by the current settings. It then draws each entry 9 pixels
 * below the previous one, starting at the configured corner. It only reads shared state, so
 * HudPositionScreen can call it directly to preview the layout.
 */
package zenmelia.essgui.gui;

import java.util.ArrayList;
import java.util.List;

import zenmelia.essgui.config.ConfigData;
import zenmelia.essgui.config.Data;
import zenmelia.essgui.events.UpdateAwakeDays;
import zenmelia.essgui.events.UpdatePerfStrings;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/**
 * Draws the enabled performance lines and the phantom warning at (client.x, client.y), one per 9 px.
 */
public class PerformanceHud implements HudElement {
	@Override
	public void render(GuiGraphics graphics, float tickDelta) {
		ConfigData.Client client = Data.cfg.client;
		ConfigData.Warning warning = Data.cfg.warning;
		List<String> perf = new ArrayList<>();
		List<Component> lines = new ArrayList<>();

		if (client.enabled && client.performance.enabled) {
			if (client.performance.cpu) perf.add(UpdatePerfStrings.getCpuUsage());
			if (client.performance.memory) perf.add(UpdatePerfStrings.getMemoryUsage());
			if (client.performance.latency) perf.add(UpdatePerfStrings.getClientLatency());
			if (client.performance.packets) perf.add(UpdatePerfStrings.getNetworkStats());
		}
		// A string stays empty until its first update.
		for (String s : perf) if (!s.isEmpty()) lines.add(Component.literal(s));

		// Phantoms start spawning after three days without sleep.
		int days = UpdateAwakeDays.getAwakeDays();
		// Independent of client.enabled, so the warning still shows when the performance group is
		// off.
		if (warning.enabled && warning.awakeDays && days >= 3)
			lines.add(Component.translatable("hud.warning.awake_days", days).withStyle(ChatFormatting.RED));

		// Skipped or empty strings leave no gap: with y = 2 and three lines, they land at 2, 11
		// and 20.
		int y = client.y;
		for (Component line : lines) {
			graphics.drawString(Minecraft.getInstance().font, line, client.x, y, 0xFFFFFFFF);
			y += 9;
		}
	}
}
