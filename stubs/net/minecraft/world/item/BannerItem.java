// Stand-in for Minecraft (see README): an item kind the tooltip code tells apart by class.
package net.minecraft.world.item;

public class BannerItem extends Item {
	public BannerItem(String path) {
		super(path);
	}
}
