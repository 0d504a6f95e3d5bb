// Stand-in for Fabric Loader (see README): the game folder, from the property fabric.gameDir (default "run").
package net.fabricmc.loader.api;

import java.nio.file.Path;

public final class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();

	public static FabricLoader getInstance() {
		return INSTANCE;
	}

	public Path getConfigDir() {
		return Path.of(System.getProperty("fabric.gameDir", "run"), "config");
	}
}
