// Stand-in for Minecraft (see README): the stacks held by a container item.
package net.minecraft.world.item.component;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public record ItemContainerContents(List<ItemStack> items) {
	public ItemStack copyOne() {
		return items.isEmpty() ? ItemStack.EMPTY : items.get(0).copy();
	}
}
