// Stand-in for Minecraft (see README): the client's world as plain data: blocks, light, entities, maps, time.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.FuelValues;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.saveddata.maps.MapId;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;

public class Level {
	public static final ResourceKey<Level> OVERWORLD = key("overworld"), NETHER = key("the_nether"), END = key("the_end");
	private final ResourceKey<Level> dimension;
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	private final Map<LightLayer, Map<BlockPos, Integer>> light = new EnumMap<>(LightLayer.class);
	private final List<Entity> entities = new ArrayList<>();
	private final Map<MapId, MapItemSavedData> maps = new HashMap<>();
	private final FuelValues fuelValues = new FuelValues();
	public final List<String> particles = new ArrayList<>();
	public long gameTime;

	public Level(ResourceKey<Level> dimension) {
		this.dimension = dimension;
	}

	private static ResourceKey<Level> key(String path) {
		return new ResourceKey<>(Identifier.parse(path));
	}

	public ResourceKey<Level> dimension() {
		return dimension;
	}

	public long getGameTime() {
		return gameTime;
	}

	public BlockState getBlockState(BlockPos pos) {
		return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
	}

	public void setBlock(BlockPos pos, BlockState state) {
		blocks.put(pos.immutable(), state);
	}

	/**
	 * Returns the block's Fluid itself, where vanilla returns a FluidState.
	 */
	public Fluids.Fluid getFluidState(BlockPos pos) {
		return getBlockState(pos).getBlock().fluid;
	}

	public int getBrightness(LightLayer layer, BlockPos pos) {
		return light.getOrDefault(layer, Map.of()).getOrDefault(pos, 0);
	}

	public void setBrightness(LightLayer layer, BlockPos pos, int value) {
		light.computeIfAbsent(layer, l -> new HashMap<>()).put(pos.immutable(), value);
	}

	public Iterable<Entity> entitiesForRendering() {
		return entities;
	}

	public void addFreshEntity(Entity entity) {
		entities.add(entity);
	}

	public MapItemSavedData getMapData(MapId id) {
		return maps.get(id);
	}

	public void setMapData(MapId id, MapItemSavedData data) {
		maps.put(id, data);
	}

	public FuelValues fuelValues() {
		return fuelValues;
	}

	/**
	 * Only records a text line with the type and position in particles and ignores the velocity,
	 * while vanilla spawns a particle.
	 */
	public void addParticle(String type, double x, double y, double z, double dx, double dy, double dz) {
		particles.add("%s at (%.2f, %.2f, %.2f)".formatted(type, x, y, z));
	}
}
