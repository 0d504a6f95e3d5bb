// Stand-in for Minecraft (see README): an NBT compound stored as a component.
package net.minecraft.world.item.component;

import net.minecraft.nbt.CompoundTag;

public record CustomData(CompoundTag tag) {
	public CompoundTag copyTag() {
		return tag.copy();
	}
}
