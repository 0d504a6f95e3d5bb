// Stand-in for Minecraft (see README): the English language files of the game and of every loaded mod.
package net.minecraft.locale;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

import net.minecraft.network.chat.Component;

public final class Language {
	private static final Map<String, String> STRINGS = load();

	/** Reads assets/NAMESPACE/lang/en_us.json for "minecraft" and each mod id found in a fabric.mod.json. */
	private static Map<String, String> load() {
		Map<String, String> strings = new HashMap<>();
		ClassLoader loader = Language.class.getClassLoader();
		try {
			var namespaces = new TreeSet<String>();
			namespaces.add("minecraft");
			for (URL url : Collections.list(loader.getResources("fabric.mod.json")))
				try (var in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
					namespaces.add(JsonParser.parseReader(in).getAsJsonObject().get("id").getAsString());
				}
			for (String namespace : namespaces)
				for (URL url : Collections.list(loader.getResources("assets/" + namespace + "/lang/en_us.json")))
					try (var in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
						JsonParser.parseReader(in).getAsJsonObject().entrySet()
								.forEach(e -> strings.put(e.getKey(), e.getValue().getAsString()));
					}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return strings;
	}

	/** The English text for the key with its %s arguments filled in; the fallback, else the key, when none. */
	public static String translate(String key, String fallback, Object... args) {
		String pattern = STRINGS.get(key);
		if (pattern == null) return fallback != null ? fallback : key;
		Object[] texts = new Object[args.length];
		for (int i = 0; i < args.length; i++)
			texts[i] = args[i] instanceof Component c ? c.getString() : String.valueOf(args[i]);
		return String.format(pattern, texts);
	}
}
