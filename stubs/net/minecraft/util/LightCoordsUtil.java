// Stand-in for Minecraft (see README): packs a position's block and sky light for rendering.
package net.minecraft.util;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;

public final class LightCoordsUtil {
	public static int getLightCoords(Level level, BlockPos pos) {
		return level.getBrightness(LightLayer.SKY, pos) << 20 | level.getBrightness(LightLayer.BLOCK, pos) << 4;
	}
}
