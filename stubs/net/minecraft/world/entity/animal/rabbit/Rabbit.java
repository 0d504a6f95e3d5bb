// Stand-in for Minecraft (see README): a rabbit.
package net.minecraft.world.entity.animal.rabbit;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

public class Rabbit extends LivingEntity {
	public Rabbit(double x, double y, double z) {
		super(EntityType.RABBIT, x, y, z);
	}
}
