// Stand-in for Minecraft (see README): the block under the crosshair and its shape.
package net.minecraft.client.renderer.state.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.shapes.VoxelShape;

public record BlockOutlineRenderState(BlockPos pos, VoxelShape shape, boolean isTranslucent) {
}
