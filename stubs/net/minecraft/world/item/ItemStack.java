// Stand-in for Minecraft (see README): a stack of an item with its components, and the host's tooltip build.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
	/// Reads {id, count (default 1), components {"minecraft:<type>": tag}}; an unknown item or
	/// component, a component without decoder or a malformed tag gives an error.
	public static final Codec<ItemStack> CODEC = new Codec<>() {
		@Override
		public <T> DataResult<ItemStack> parse(DynamicOps<T> ops, T input) {
			try {
				CompoundTag tag = (CompoundTag) input;
				Optional<Item> item = BuiltInRegistries.ITEM.getOptional(Identifier.parse(tag.getString("id").orElseThrow()));
				if (item.isEmpty()) return DataResult.error();
				ItemStack stack = new ItemStack(item.get(), tag.getInt("count").orElse(1));
				CompoundTag components = tag.getCompound("components").orElseGet(CompoundTag::new);
				for (String key : components.keySet()) {
					DataComponentType<?> type = DataComponents.byId(Identifier.parse(key).toString());
					if (type == null || type.decoder() == null) return DataResult.error();
					stack.components.put(type, type.decoder().apply(components.getCompound(key).orElseThrow()));
				}
				return DataResult.success(stack);
			} catch (RuntimeException e) {
				return DataResult.error();
			}
		}
	};

	private final Item item;
	private final int count;
	private final Map<DataComponentType<?>, Object> components;

	public ItemStack(Item item) {
		this(item, 1);
	}

	public ItemStack(Item item, int count) {
		this.item = item;
		this.count = count;
		this.components = new LinkedHashMap<>(item.components);
	}

	public ItemStack copy() {
		ItemStack copy = new ItemStack(item, count);
		copy.components.putAll(components);
		return copy;
	}

	public Item getItem() {
		return item;
	}

	public int getCount() {
		return count;
	}

	public boolean is(Item other) {
		return item == other;
	}

	public boolean isEmpty() {
		return item == Items.AIR || count <= 0;
	}

	@SuppressWarnings("unchecked")
	public <T> T get(DataComponentType<T> type) {
		return (T) components.get(type);
	}

	public boolean has(DataComponentType<?> type) {
		return components.containsKey(type);
	}

	public <T> T getOrDefault(DataComponentType<T> type, T fallback) {
		T value = get(type);
		return value != null ? value : fallback;
	}

	/**
	 * Returns nothing, while Minecraft's set returns the value it replaced.
	 */
	public <T> void set(DataComponentType<T> type, T value) {
		components.put(type, value);
	}

	/**
	 * Gives the live map, so a put here changes the stack; Minecraft returns a DataComponentMap,
	 * which offers no put.
	 */
	public Map<DataComponentType<?>, Object> getComponents() {
		return components;
	}

	/**
	 * Only MAX_DAMAGE is checked; Minecraft also requires a DAMAGE component and no UNBREAKABLE
	 * one.
	 */
	public boolean isDamageableItem() {
		return has(DataComponents.MAX_DAMAGE);
	}

	public int getMaxDamage() {
		return getOrDefault(DataComponents.MAX_DAMAGE, 0);
	}

	public int getDamageValue() {
		return getOrDefault(DataComponents.DAMAGE, 0);
	}

	public boolean isDamaged() {
		return isDamageableItem() && getDamageValue() > 0;
	}

	public Component getHoverName() {
		return Component.translatable(item.getDescriptionId());
	}

	/// The host's tooltip: name, the armor lines of an item worn on the head, then with advanced
	/// tooltips the durability, id and component count lines; then every ItemTooltipCallback
	/// listener edits the list.
	public List<Component> getTooltipLines(boolean advanced) {
		List<Component> lines = new ArrayList<>();
		lines.add(getHoverName());
		if (item.headArmor > 0) lines.addAll(List.of(Component.empty(), Component.translatable("item.modifiers.head").withStyle(ChatFormatting.GRAY),
			Component.translatable("attribute.modifier.plus.0", String.valueOf(item.headArmor), Component.translatable("attribute.name.armor")).withStyle(ChatFormatting.BLUE)));
		if (advanced) {
			if (isDamaged()) lines.add(Component.translatable("item.durability", getMaxDamage() - getDamageValue(), getMaxDamage()));
			lines.add(Component.literal(BuiltInRegistries.ITEM.getKey(item).toString()).withStyle(ChatFormatting.DARK_GRAY));
			if (!components.isEmpty()) lines.add(Component.translatable("item.components", components.size()).withStyle(ChatFormatting.DARK_GRAY));
		}
		// Listeners receive null for the tooltip context and the tooltip type, where Minecraft
		// passes real objects.
		for (ItemTooltipCallback listener : ItemTooltipCallback.EVENT.listeners()) listener.getTooltipLines(this, null, null, lines);
		return lines;
	}
}
