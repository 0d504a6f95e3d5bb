// Stand-in for Minecraft (see README): an armor stand.
package net.minecraft.world.entity.decoration;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

public class ArmorStand extends LivingEntity {
	public ArmorStand(double x, double y, double z) {
		super(EntityType.ARMOR_STAND, x, y, z);
	}
}
