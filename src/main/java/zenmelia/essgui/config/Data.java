package zenmelia.essgui.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Holds the live config and reads/writes it as config/essgui.json.
 */
public class Data {
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	public static ConfigData cfg = new ConfigData();

	private static Path file() {
		return FabricLoader.getInstance().getConfigDir().resolve("essgui.json");
	}

	/// Must run before the event classes load, since they keep references into cfg.
	public static void load() {
		Path file = file();
		if (!Files.exists(file)) return;
		try (Reader reader = Files.newBufferedReader(file)) {
			// Keys missing from the file keep their defaults.
			ConfigData read = GSON.fromJson(reader, ConfigData.class);
			if (read != null) cfg = read;
		} catch (IOException | JsonParseException e) {
			System.err.println("[essgui] Could not read " + file + ", using defaults: " + e);
		}
	}

	public static void save() {
		Path file = file();
		try {
			Files.createDirectories(file.getParent());
			try (Writer writer = Files.newBufferedWriter(file)) {
				GSON.toJson(cfg, writer);
			}
		} catch (IOException e) {
			System.err.println("[essgui] Could not save " + file + ": " + e);
		}
	}
}
