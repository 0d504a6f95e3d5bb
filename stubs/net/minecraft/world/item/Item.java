// Stand-in for Minecraft (see README): an item kind with its default components.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.level.block.Block;

public class Item {
	final String path;
	private final Block block;
	final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();
	/// Armor points given when worn on the head; 0 for an item not worn there.
	int headArmor;

	public Item(String path) {
		this(path, null);
	}

	public Item(String path, Block block) {
		this.path = path;
		this.block = block;
	}

	/// The placed block, or null for a non-block item.
	public Block getBlock() {
		return block;
	}

	public String getDescriptionId() {
		return (block != null ? "block.minecraft." : "item.minecraft.") + path;
	}

	/// Sets a default component; every new stack of this item starts with it.
	public <T> Item with(DataComponentType<T> type, T value) {
		components.put(type, value);
		return this;
	}

	Item headArmor(int points) {
		headArmor = points;
		return this;
	}
}
