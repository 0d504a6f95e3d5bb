// Stand-in for Minecraft (see README): an NBT value.
package net.minecraft.nbt;

public interface Tag {
	default Tag copy() {
		return this;
	}
}
