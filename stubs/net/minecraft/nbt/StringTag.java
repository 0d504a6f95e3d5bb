// Stand-in for Minecraft (see README): an NBT string.
package net.minecraft.nbt;

import java.util.Optional;

public record StringTag(String value) implements Tag {
	public Optional<String> asString() {
		return Optional.of(value);
	}
}
