// Stand-in for Fabric API (see README): the tooltip event, fired after the game builds an item's tooltip.
package net.fabricmc.fabric.api.client.item.v1;

import java.util.List;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public interface ItemTooltipCallback {
	Event<ItemTooltipCallback> EVENT = new Event<>();

	void getTooltipLines(ItemStack stack, Object context, Object flag, List<Component> lines);
}
