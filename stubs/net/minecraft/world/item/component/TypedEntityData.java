// Stand-in for Minecraft (see README): block entity data stored on an item, with the entity type apart from the tag.
package net.minecraft.world.item.component;

import net.minecraft.nbt.CompoundTag;

public record TypedEntityData<T>(T type, CompoundTag tag) {
	public CompoundTag copyTagWithoutId() {
		return tag.copy();
	}
}
