// Stand-in for Minecraft (see README): a furnace-type screen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class AbstractFurnaceScreen<T> extends Screen {
	public AbstractFurnaceScreen(Component title) {
		super(title);
	}
}
