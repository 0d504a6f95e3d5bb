// Stand-in for Minecraft (see README): the registries the mod looks content up in, keyed by id.
package net.minecraft.core.registries;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public final class BuiltInRegistries {
	public static final Registry<Item> ITEM = new Registry<>("minecraft:air");
	public static final Registry<EntityType> ENTITY_TYPE = new Registry<>("minecraft:pig");
	public static final Registry<MobEffect> MOB_EFFECT = new Registry<>(null);

	static {
		// Loading these classes registers their content; the fields are only touched, since
		// they may still be null while one of them is what is loading this class.
		Object[] bootstrap = {Items.AIR, EntityType.PIG, MobEffects.SPEED};
	}

	public static final class Registry<T> {
		private final Map<String, T> byId = new HashMap<>();
		private final Map<T, Identifier> keys = new IdentityHashMap<>();
		private final String defaultId;

		Registry(String defaultId) {
			this.defaultId = defaultId;
		}

		public T register(String path, T value) {
			Identifier id = Identifier.parse("minecraft:" + path);
			byId.put(id.toString(), value);
			keys.put(value, id);
			return value;
		}

		public Optional<T> getOptional(Identifier id) {
			return Optional.ofNullable(byId.get(id.toString()));
		}

		/// Unknown ids give the default entry (air, pig), or null in a registry without one.
		public T getValue(Identifier id) {
			return byId.getOrDefault(id.toString(), byId.get(defaultId));
		}

		public Identifier getKey(T value) {
			return keys.get(value);
		}
	}
}
