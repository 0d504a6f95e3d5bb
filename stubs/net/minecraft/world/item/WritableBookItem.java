// Stand-in for Minecraft (see README): an item kind the tooltip code tells apart by class.
package net.minecraft.world.item;

public class WritableBookItem extends Item {
	public WritableBookItem(String path) {
		super(path);
	}
}
