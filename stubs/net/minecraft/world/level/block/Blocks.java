// Stand-in for Minecraft (see README): the blocks the mod and its launcher use.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.Fluids;

public final class Blocks {
	/**
	 * SNOW is replaceable here at any layer count, while vanilla lets other blocks replace snow
	 * only at one layer.
	 */
	public static final Block AIR = new Block("air", false, true, Fluids.EMPTY),
			STONE = new Block("stone", true, false, Fluids.EMPTY),
			WATER = new Block("water", false, true, Fluids.WATER),
			WHEAT = new CropBlock("wheat", BlockStateProperties.AGE_7, 7),
			CARROTS = new CropBlock("carrots", BlockStateProperties.AGE_7, 7),
			POTATOES = new CropBlock("potatoes", BlockStateProperties.AGE_7, 7),
			BEETROOTS = new CropBlock("beetroots", BlockStateProperties.AGE_3, 3),
			SWEET_BERRY_BUSH = new SweetBerryBushBlock("sweet_berry_bush"),
			NETHER_WART = new NetherWartBlock("nether_wart"),
			SNOW = new SnowLayerBlock("snow"),
			STONE_BUTTON = new ButtonBlock("stone_button"),
			LEVER = new LeverBlock("lever"),
			TRIPWIRE_HOOK = new TripWireHookBlock("tripwire_hook"),
			BEEHIVE = new BeehiveBlock("beehive"),
			LECTERN = new LecternBlock("lectern"),
			JUKEBOX = new JukeboxBlock("jukebox"),
			OAK_SIGN = new SignBlock("oak_sign"),
			BEACON = new BeaconBlock("beacon"),
			SPAWNER = new SpawnerBlock("spawner"),
			DECORATED_POT = new DecoratedPotBlock("decorated_pot");
}
