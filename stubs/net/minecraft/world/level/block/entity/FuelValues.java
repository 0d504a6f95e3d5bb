// Stand-in for Minecraft (see README): vanilla furnace burn times of the stand-in's items.
package net.minecraft.world.level.block.entity;

import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class FuelValues {
	private final Map<Item, Integer> values = Map.of(Items.COAL, 1600, Items.STICK, 100, Items.WOODEN_PICKAXE, 200,
		Items.OAK_SIGN, 200, Items.WHITE_BANNER, 300, Items.LECTERN, 300, Items.JUKEBOX, 300);

	public int burnDuration(ItemStack stack) {
		return values.getOrDefault(stack.getItem(), 0);
	}

	public boolean isFuel(ItemStack stack) {
		return values.containsKey(stack.getItem());
	}
}
