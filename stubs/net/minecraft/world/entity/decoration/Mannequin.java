// Stand-in for Minecraft (see README): a mannequin.
package net.minecraft.world.entity.decoration;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

public class Mannequin extends LivingEntity {
	public Mannequin(double x, double y, double z) {
		super(EntityType.MANNEQUIN, x, y, z);
	}
}
