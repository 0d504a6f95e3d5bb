// Stand-in for Minecraft (see README): an NBT list.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * A list of tags of any mix; copy copies each one.
 */
public class ListTag implements Tag {
	private final List<Tag> list = new ArrayList<>();

	public void add(Tag tag) {
		list.add(tag);
	}

	public int size() {
		return list.size();
	}

	public boolean isEmpty() {
		return list.isEmpty();
	}

	public Tag get(int i) {
		return list.get(i);
	}

	public Optional<CompoundTag> getCompound(int i) {
		return i < list.size() && list.get(i) instanceof CompoundTag c ? Optional.of(c) : Optional.empty();
	}

	@Override
	public ListTag copy() {
		ListTag c = new ListTag();
		list.forEach(t -> c.add(t.copy()));
		return c;
	}
}
