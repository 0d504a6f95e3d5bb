// Stand-in for Minecraft (see README): the status effects used, registered by id.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;

/**
 * Only six effects, each registered as minecraft:path and wrapped in a Holder.
 */
public final class MobEffects {
	public static final Holder<MobEffect> SPEED = register("speed", true);
	public static final Holder<MobEffect> REGENERATION = register("regeneration", true);
	public static final Holder<MobEffect> NIGHT_VISION = register("night_vision", true);
	public static final Holder<MobEffect> ABSORPTION = register("absorption", true);
	public static final Holder<MobEffect> HUNGER = register("hunger", false);
	public static final Holder<MobEffect> POISON = register("poison", false);

	private static Holder<MobEffect> register(String path, boolean beneficial) {
		return new Holder<>(BuiltInRegistries.MOB_EFFECT.register(path, new MobEffect(path, beneficial)));
	}
}
