package zenmelia.essgui;

import java.lang.reflect.Field;
import java.nio.file.Files;

import zenmelia.essgui.config.ConfigData;
import zenmelia.essgui.config.Data;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeEach;

/**
 * Starts the mod once, as the game does, and gives each test the launcher's world, default
 * settings and options, no open screen and no key held.
 */
abstract class ModTest {
	static final Minecraft client = Minecraft.getInstance();
	private static boolean started;
	private static long gameTime = 1010;

	@BeforeEach
	void setUpWorld() throws Exception {
		if (!started) {
			Files.deleteIfExists(FabricLoader.getInstance().getConfigDir().resolve("essgui.json"));
			Main.start();
			started = true;
		}
		resetConfig(Data.cfg, new ConfigData());
		Main.setUpWorld();
		// The scans rerun only when enough game time has passed since the last one.
		client.level.gameTime = gameTime += 1010;
		client.gui.setScreen(null);
		client.options.advancedItemTooltips = false;
		client.options.ambientOcclusion().set(true);
		client.options.gamma().set(0.5);
		client.options.fov().set(70);
		KeyMapping.set(340, false);
		KeyMapping.set(341, false);
	}

	/** Copies the defaults into the live settings objects, which the handlers keep from start. */
	private static void resetConfig(Object live, Object defaults) throws IllegalAccessException {
		for (Field field : live.getClass().getFields()) {
			if (field.getType().getName().startsWith("zenmelia")) resetConfig(field.get(live), field.get(defaults));
			else field.set(live, field.get(defaults));
		}
	}
}
