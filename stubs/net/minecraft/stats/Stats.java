// Stand-in for Minecraft (see README): statistics and the player's counter of them.
package net.minecraft.stats;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

/**
 * get makes a fresh Stat per call; Minecraft caches one per key.
 */
public final class Stats {
	public static final StatType<Identifier> CUSTOM = new StatType<>();
	public static final Identifier TIME_SINCE_REST = Identifier.parse("time_since_rest");

	public static final class StatType<K> {
		public Stat get(K value) {
			return new Stat(this, value);
		}
	}

	public record Stat(StatType<?> type, Object value) {
	}

	public static class StatsCounter {
		private final Map<Stat, Integer> values = new HashMap<>();

		public int getValue(Stat stat) {
			return values.getOrDefault(stat, 0);
		}

		public void setValue(Stat stat, int value) {
			values.put(stat, value);
		}
	}
}
