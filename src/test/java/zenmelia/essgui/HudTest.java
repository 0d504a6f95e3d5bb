/*
 * Runs the HUD, its settings screens and the awake-days tracking against the client provided by
 * ModTest, advancing it with Main.tick. Helpers set the rest statistic, set a player latency,
 * collect what the registered HUD elements draw as "x,y text" strings, and press a button by the
 * translation key in its label. Tests edit the shared Data.cfg.client directly and check persisted
 * values through StartTest.saved().
 */
package zenmelia.essgui;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import zenmelia.essgui.config.ConfigData;
import zenmelia.essgui.config.Data;
import zenmelia.essgui.events.UpdateAwakeDays;
import zenmelia.essgui.events.UpdatePerfStrings;
import zenmelia.essgui.gui.screen.HudPositionScreen;
import zenmelia.essgui.gui.screen.LoadedEntitiesScreen;
import zenmelia.essgui.gui.screen.MainMenuScreen;
import zenmelia.essgui.gui.screen.options.CustomizeSectionsScreen;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.Main;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ServerboundClientCommandPacket;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

import org.junit.jupiter.api.Test;

class HudTest extends ModTest {
	static final ConfigData.Client cfg = Data.cfg.client;

	static void ticks(int n) {
		for (int i = 0; i < n; i++) Main.tick(client);
	}

	static void awake(int ticks) {
		// The tests rely on the tick after writing the statistic for getAwakeDays to reflect the
		// new value.
		client.player.getStats().setValue(Stats.CUSTOM.get(Stats.TIME_SINCE_REST), ticks);
		Main.tick(client);
	}

	static List<String> hud() {
		GuiGraphics graphics = new GuiGraphics();
		HudElementRegistry.ELEMENTS.values().forEach(e -> e.render(graphics, 0));
		return graphics.drawn;
	}

	static String text(String key, Object... args) {
		return Component.translatable(key, args).getString();
	}

	static void click(String key) {
		// Matches the key in single quotes as it appears in a translatable component's toString,
		// and throws if no child has it.
		client.gui.screen().children().stream().filter(b -> b.getMessage().toString().contains("'" + key + "'"))
				.findFirst().orElseThrow().onPress();
	}

	static void latency(int ms) {
		client.player.connection.playerInfo.put(client.player.getUUID(), new PlayerInfo(ms));
		// Twenty ticks, one second at 20 ticks per second, give the performance strings time to be
		// rebuilt.
		ticks(20);
	}

	@Test
	void countsAwakeDaysAndRequestsStatsEveryMinute() {
		awake(80000);
		assertEquals(3, UpdateAwakeDays.getAwakeDays());
		var sent = client.player.connection.sent;
		// Waits up to 1201 ticks for the first stats request. It then expects silence for the next
		// 1200 ticks and exactly one packet on the tick after.
		for (int i = 0; i < 1201 && sent.isEmpty(); i++) Main.tick(client);
		assertEquals(List.of(new ServerboundClientCommandPacket(ServerboundClientCommandPacket.Action.REQUEST_STATS)), sent);
		sent.clear();
		ticks(1200);
		assertTrue(sent.isEmpty());
		Main.tick(client);
		assertEquals(1, sent.size());
	}

	@Test
	void buildsPerformanceStringsEverySecond() {
		ticks(20);
		assertTrue(UpdatePerfStrings.getClientLatency().contains("§r§242"));
		assertTrue(UpdatePerfStrings.getNetworkStats().endsWith("§r12 §c↑§r 30 §2↓§r"));
	}

	@Test
	void drawsTheEnabledLinesAndTheAwakeWarningAtThePosition() {
		cfg.x = 10;
		cfg.y = 20;
		ticks(20);
		List<String> lines = hud();
		assertEquals(5, lines.size());
		// Five lines at 9 pixels each from y = 20: the third entry, latency, is at 38, and the
		// fifth, the warning, is at 56.
		assertEquals("10,38 " + UpdatePerfStrings.getClientLatency(), lines.get(2));
		assertEquals("10,56 " + text("hud.warning.awake_days", 3), lines.get(4));
		cfg.performance.cpu = cfg.performance.memory = false;
		// 71999 ticks stay under three days of 24000 ticks, so only latency and packets remain,
		// moved up to 20 and 29. Then 72000 brings the warning back.
		awake(71999);
		assertEquals(List.of("10,20 " + UpdatePerfStrings.getClientLatency(), "10,29 " + UpdatePerfStrings.getNetworkStats()), hud());
		awake(72000);
		assertEquals("10,38 " + text("hud.warning.awake_days", 3), hud().get(2));
	}

	@Test
	void mainMenuTogglesGroupsAndOpensTheHudScreens() throws Exception {
		client.gui.setScreen(new MainMenuScreen(null));
		Screen menu = client.gui.screen();
		click("hud.screen.client");
		assertFalse(cfg.enabled);
		assertFalse(StartTest.saved().client.enabled);
		click("hud.screen.hud_position");
		assertInstanceOf(HudPositionScreen.class, client.gui.screen());
		// Key 256 is expected to close the child screen and bring back the same menu instance.
		client.gui.keyPressed(256);
		assertSame(menu, client.gui.screen());
		click("hud.screen.customize_sections");
		assertInstanceOf(CustomizeSectionsScreen.class, client.gui.screen());
		client.gui.keyPressed(256);
		assertSame(menu, client.gui.screen());
	}

	@Test
	void hudPositionScreenMovesTheHudAndSavesOnClose() throws Exception {
		Screen parent = new Screen(Component.literal("parent")) {};
		client.gui.setScreen(parent);
		client.gui.setScreen(new HudPositionScreen(parent));
		// Starting from the default 2,2, x sums to 12.5 and then 23.0 and is stored truncated as
		// 23, while y reaches 12. Adding truncated steps would have given 22.
		client.gui.screen().mouseDragged(0, 0, 0, 10.5, 5);
		client.gui.screen().mouseDragged(0, 0, 0, 10.5, 5);
		assertEquals(23, cfg.x);
		assertEquals(12, cfg.y);
		client.gui.keyPressed(256);
		assertEquals(23, StartTest.saved().client.x);
		assertSame(parent, client.gui.screen());
	}

	@Test
	void customizeSectionsScreenTogglesASection() throws Exception {
		client.gui.setScreen(new CustomizeSectionsScreen(null));
		click("hud.screen.cpu");
		assertFalse(cfg.performance.cpu);
		assertFalse(StartTest.saved().client.performance.cpu);
	}

	@Test
	void loadedEntitiesScreenListsTypesMostFirst() {
		for (int i = 0; i < 2; i++) client.level.addFreshEntity(new Entity(EntityType.PIG, 0, 64, 0));
		client.gui.setScreen(new LoadedEntitiesScreen(null));
		GuiGraphics graphics = new GuiGraphics();
		client.gui.screen().render(graphics, 0, 0, 0);
		// The first drawn entry is skipped. Pigs lead with two, then the single player and zombie
		// tie and follow in key order.
		assertEquals(List.of("10,24 " + text("entity.minecraft.pig") + ": 2", "10,33 " + text("entity.minecraft.player") + ": 1",
				"10,42 " + text("entity.minecraft.zombie") + ": 1"), graphics.drawn.subList(1, 4));
	}

	@Test
	void prefixStyles() {
		// Each style may change only the text before the first colour code of the CPU string;
		// "none" leaves no prefix at all.
		for (String[] style : new String[][] {{"complete", text("hud.client.properties.cpu")},
				{"short", text("hud.client.properties.cpu_prefix")}, {"none", ""}}) {
			cfg.prefixStyle = style[0];
			ticks(20);
			assertTrue(UpdatePerfStrings.getCpuUsage().startsWith(style[1] + "§r§"), style[0]);
		}
	}

	@Test
	void latencyColours() {
		// Latency is coloured §2 up to 179 ms, §c from 180 ms, and §7 when colouring is off.
		latency(179);
		assertTrue(UpdatePerfStrings.getClientLatency().contains("§r§2179"));
		latency(180);
		assertTrue(UpdatePerfStrings.getClientLatency().contains("§r§c180"));
		cfg.colored = false;
		latency(180);
		assertTrue(UpdatePerfStrings.getClientLatency().contains("§r§7180"));
	}
}
