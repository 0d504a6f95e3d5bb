// Stand-in for Minecraft (see README): particle kinds, by name.
package net.minecraft.core.particles;

public final class ParticleTypes {
	public static final String HAPPY_VILLAGER = "happy_villager";
}
