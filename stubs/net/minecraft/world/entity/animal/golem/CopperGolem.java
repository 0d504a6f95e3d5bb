// Stand-in for Minecraft (see README): a copper golem.
package net.minecraft.world.entity.animal.golem;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

public class CopperGolem extends LivingEntity {
	public CopperGolem(double x, double y, double z) {
		super(EntityType.COPPER_GOLEM, x, y, z);
	}
}
