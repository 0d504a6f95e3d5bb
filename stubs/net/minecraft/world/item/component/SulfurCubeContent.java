// Stand-in for Minecraft (see README): the block a bucketed sulfur cube has absorbed.
package net.minecraft.world.item.component;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public record SulfurCubeContent(ItemStackTemplate absorbedBlockItemStack) {
	public record ItemStackTemplate(Item item, int count) {
		public ItemStack create() {
			return new ItemStack(item, count);
		}
	}
}
