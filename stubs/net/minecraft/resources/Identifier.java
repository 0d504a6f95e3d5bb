// Stand-in for Minecraft (see README): a namespaced id such as "minecraft:stone".
package net.minecraft.resources;

/**
 * A leading colon throws here, while Minecraft reads an empty namespace as minecraft.
 */
public record Identifier(String namespace, String path) {
	public static Identifier parse(String id) {
		int colon = id.indexOf(':');
		String namespace = colon < 0 ? "minecraft" : id.substring(0, colon), path = id.substring(colon + 1);
		if (!namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9_./-]+"))
			throw new IllegalArgumentException("Non [a-z0-9_.-] character in identifier: " + id);
		return new Identifier(namespace, path);
	}

	public String getNamespace() {
		return namespace;
	}

	public String getPath() {
		return path;
	}

	public String toShortLanguageKey() {
		return namespace.equals("minecraft") ? path : namespace + "." + path;
	}

	@Override
	public String toString() {
		return namespace + ":" + path;
	}
}
