// Stand-in for Minecraft (see README): a block kind: solid cube or not, replaceable or not, its fluid and properties.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties.Property;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Block {
	private final String id;
	public final boolean solid, replaceable;
	public final Fluids.Fluid fluid;
	private final BlockState defaultState;

	public Block(String id, boolean solid, boolean replaceable, Fluids.Fluid fluid, Property<?>... properties) {
		this.id = id;
		this.solid = solid;
		this.replaceable = replaceable;
		this.fluid = fluid;
		Map<Property<?>, Object> values = new HashMap<>();
		for (Property<?> property : properties) values.put(property, property.defaultValue);
		defaultState = new BlockState(this, values);
	}

	/** A block without a collision box that holds no fluid, such as a plant or a button. */
	public Block(String id, Property<?>... properties) {
		this(id, false, false, Fluids.EMPTY, properties);
	}

	public BlockState defaultBlockState() {
		return defaultState;
	}

	public VoxelShape getCollisionShape(BlockState state) {
		return solid ? VoxelShape.BLOCK : VoxelShape.EMPTY;
	}

	public static Block byItem(Item item) {
		return item.getBlock() == null ? Blocks.AIR : item.getBlock();
	}

	@Override
	public String toString() {
		return "Block{minecraft:" + id + "}";
	}
}
