// Stand-in for Minecraft (see README): an item component type; the decoder (or null) reads its NBT form.
package net.minecraft.core.component;

import java.util.function.Function;

import net.minecraft.nbt.Tag;

public record DataComponentType<T>(String id, Function<Tag, T> decoder) {
}
