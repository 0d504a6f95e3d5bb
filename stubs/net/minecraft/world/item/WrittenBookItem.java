// Stand-in for Minecraft (see README): an item kind the tooltip code tells apart by class.
package net.minecraft.world.item;

public class WrittenBookItem extends Item {
	public WrittenBookItem(String path) {
		super(path);
	}
}
