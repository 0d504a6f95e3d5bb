// Stand-in for Minecraft (see README): a player: hunger and last death location.
package net.minecraft.world.entity.player;

import java.util.Optional;

import net.minecraft.core.GlobalPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodData;

/**
 * Built from coordinates alone; keeps only hunger and death location.
 */
public class Player extends LivingEntity {
	private final FoodData foodData = new FoodData();
	public Optional<GlobalPos> lastDeathLocation = Optional.empty();

	public Player(double x, double y, double z) {
		super(EntityType.PLAYER, x, y, z);
	}

	public FoodData getFoodData() {
		return foodData;
	}

	public Optional<GlobalPos> getLastDeathLocation() {
		return lastDeathLocation;
	}
}
