// Stand-in for Minecraft (see README): an NBT compound holding plain Java values and nested tags.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * Keeps plain Java values, not tags, in insertion order; a getter is empty unless the value has
 * exactly its type, while Minecraft's numeric getters convert between number kinds.
 */
public class CompoundTag implements Tag {
	private final Map<String, Object> map = new LinkedHashMap<>();

	public void putString(String key, String value) { map.put(key, value); }
	public void putInt(String key, int value) { map.put(key, value); }
	public void putLong(String key, long value) { map.put(key, value); }
	public void putShort(String key, short value) { map.put(key, value); }
	public void putFloat(String key, float value) { map.put(key, value); }
	public void putBoolean(String key, boolean value) { map.put(key, value); }
	public void put(String key, Tag value) { map.put(key, value); }

	public boolean contains(String key) {
		return map.containsKey(key);
	}

	public boolean isEmpty() {
		return map.isEmpty();
	}

	public Set<String> keySet() {
		return map.keySet();
	}

	private <T> Optional<T> get(String key, Class<T> type) {
		return type.isInstance(map.get(key)) ? Optional.of(type.cast(map.get(key))) : Optional.empty();
	}

	public Optional<String> getString(String key) { return get(key, String.class); }
	public Optional<Integer> getInt(String key) { return get(key, Integer.class); }
	public Optional<Long> getLong(String key) { return get(key, Long.class); }
	public Optional<Short> getShort(String key) { return get(key, Short.class); }
	public Optional<Float> getFloat(String key) { return get(key, Float.class); }
	public Optional<Boolean> getBoolean(String key) { return get(key, Boolean.class); }
	public Optional<CompoundTag> getCompound(String key) { return get(key, CompoundTag.class); }
	public Optional<ListTag> getList(String key) { return get(key, ListTag.class); }

	@Override
	public CompoundTag copy() {
		CompoundTag c = new CompoundTag();
		map.forEach((k, v) -> c.map.put(k, v instanceof Tag t ? t.copy() : v));
		return c;
	}
}
