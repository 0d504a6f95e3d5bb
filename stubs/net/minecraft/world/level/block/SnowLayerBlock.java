// Stand-in for Minecraft (see README): snow layers, whose collision is one layer lower than the snow.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.VoxelShape;

public class SnowLayerBlock extends Block {
	public SnowLayerBlock(String id) {
		super(id, false, true, Fluids.EMPTY, BlockStateProperties.LAYERS);
	}

	@Override
	public VoxelShape getCollisionShape(BlockState state) {
		return new VoxelShape((state.getValue(BlockStateProperties.LAYERS) - 1) / 8.0);
	}
}
