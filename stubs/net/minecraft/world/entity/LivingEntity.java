// Stand-in for Minecraft (see README): an entity with health, effects and a held item.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;

/**
 * addEffect here replaces an existing same-kind effect; Minecraft merges them, keeping the
 * stronger or longer one.
 */
public class LivingEntity extends Entity {
	private final Map<Holder<MobEffect>, MobEffectInstance> effects = new LinkedHashMap<>();
	public float health = 20;
	public ItemStack mainHandItem = ItemStack.EMPTY;

	public LivingEntity(EntityType type, double x, double y, double z) {
		super(type, x, y, z);
	}

	public float getHealth() {
		return health;
	}

	public ItemStack getMainHandItem() {
		return mainHandItem;
	}

	public MobEffectInstance getEffect(Holder<MobEffect> effect) {
		return effects.get(effect);
	}

	public void addEffect(MobEffectInstance instance) {
		effects.put(instance.getEffect(), instance);
	}

	public void removeEffect(Holder<MobEffect> effect) {
		effects.remove(effect);
	}
}
