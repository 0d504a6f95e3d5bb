/*
 * Checks start-up: how many listeners each event has and that exactly one HUD element, a
 * `PerformanceHud`, is registered. It then checks how `Data.load` and `Data.save` use
 * `essgui.json`. The load tests swap `Data.cfg` and always restore the live object, which the
 * handlers hold from start.
 */
package zenmelia.essgui;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.Gson;

import java.nio.file.Files;
import java.nio.file.Path;

import zenmelia.essgui.config.ConfigData;
import zenmelia.essgui.config.Data;
import zenmelia.essgui.gui.PerformanceHud;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.Test;

class StartTest extends ModTest {
	static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("essgui.json");

	static ConfigData saved() throws Exception {
		return new Gson().fromJson(Files.readString(FILE), ConfigData.class);
	}

	@Test
	void registersEveryHandler() {
		// These exact counts fail if a handler is registered twice or left out.
		assertEquals(3, ClientTickEvents.END_CLIENT_TICK.listeners().size());
		assertEquals(2, LevelRenderEvents.COLLECT_SUBMITS.listeners().size());
		assertEquals(1, LevelRenderEvents.BEFORE_BLOCK_OUTLINE.listeners().size());
		assertEquals(1, LevelRenderEvents.AFTER_TRANSLUCENT_FEATURES.listeners().size());
		assertEquals(1, ItemTooltipCallback.EVENT.listeners().size());
		assertEquals(1, ScreenEvents.AFTER_INIT.listeners().size());
		assertInstanceOf(PerformanceHud.class, HudElementRegistry.ELEMENTS.values().stream().findFirst().orElseThrow());
		assertEquals(1, HudElementRegistry.ELEMENTS.size());
	}

	@Test
	void loadsDefaultsOrTheSavedFile() throws Exception {
		ConfigData live = Data.cfg;
		try {
			Files.deleteIfExists(FILE);
			// With no file, `load` keeps the same `ConfigData` instance with its defaults; after a
			// save, it replaces the instance.
			Data.load();
			assertSame(live, Data.cfg);
			assertFalse(live.misc.blockOverlay.enabled);
			assertEquals(8, live.misc.blockOverlay.radius);
			live.client.x = 40;
			Data.save();
			Data.load();
			assertNotSame(live, Data.cfg);
			assertEquals(40, Data.cfg.client.x);
		} finally {
			Data.cfg = live;
		}
	}

	@Test
	void keysMissingFromTheFileKeepDefaultsAndABrokenFileIsIgnored() throws Exception {
		ConfigData live = Data.cfg;
		try {
			// Fields missing from the JSON keep `ConfigData`'s initial values, so `x` stays 2.
			// Unparseable text leaves the previous object in place.
			Files.writeString(FILE, "{\"client\":{\"y\":7}}");
			Data.load();
			assertEquals(7, Data.cfg.client.y);
			assertEquals(2, Data.cfg.client.x);
			assertTrue(Data.cfg.misc.enabled);
			ConfigData read = Data.cfg;
			Files.writeString(FILE, "{");
			Data.load();
			assertSame(read, Data.cfg);
		} finally {
			Data.cfg = live;
			// The file is deleted so later tests start from defaults.
			Files.deleteIfExists(FILE);
		}
	}
}
