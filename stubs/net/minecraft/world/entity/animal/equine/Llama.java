// Stand-in for Minecraft (see README): a llama.
package net.minecraft.world.entity.animal.equine;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

public class Llama extends LivingEntity {
	public Llama(double x, double y, double z) {
		super(EntityType.LLAMA, x, y, z);
	}
}
