// Stand-in for Minecraft (see README): the pattern layers of a banner or shield.
package net.minecraft.world.level.block.entity;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.DyeColor;

public record BannerPatternLayers(List<Layer> layers) {
	public record Layer(Holder<BannerPattern> pattern, DyeColor color) {
	}

	public record BannerPattern(Identifier assetId) {
	}
}
