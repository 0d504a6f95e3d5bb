// Stand-in for Minecraft (see README): tropical fish variant data (patterns, packed ids, common variants).
package net.minecraft.world.entity.animal.fish;

import java.util.List;
import java.util.Locale;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.DyeColor;

import static net.minecraft.world.entity.animal.fish.TropicalFish.Pattern.*;
import static net.minecraft.world.item.DyeColor.*;

/**
 * Not an entity, unlike Minecraft's TropicalFish, only variant helpers. A packed id holds the
 * pattern in bits 0–15, base colour in 16–23 and pattern colour in 24–31, so STRIPEY, ORANGE, GRAY
 * packs to 257 | 1<<16 | 7<<24 = 117506305.
 */
public class TropicalFish {
	public static final List<Variant> COMMON_VARIANTS = List.of(
		new Variant(STRIPEY, ORANGE, GRAY), new Variant(FLOPPER, GRAY, GRAY), new Variant(FLOPPER, GRAY, BLUE),
		new Variant(CLAYFISH, WHITE, GRAY), new Variant(SUNSTREAK, BLUE, GRAY), new Variant(KOB, ORANGE, WHITE),
		new Variant(SPOTTY, PINK, LIGHT_BLUE), new Variant(BLOCKFISH, PURPLE, YELLOW), new Variant(CLAYFISH, WHITE, RED),
		new Variant(SPOTTY, WHITE, YELLOW), new Variant(GLITTER, WHITE, GRAY), new Variant(CLAYFISH, WHITE, ORANGE),
		new Variant(DASHER, CYAN, PINK), new Variant(BRINELY, LIME, LIGHT_BLUE), new Variant(BETTY, RED, WHITE),
		new Variant(SNOOPER, GRAY, RED), new Variant(BLOCKFISH, RED, WHITE), new Variant(FLOPPER, WHITE, YELLOW),
		new Variant(KOB, RED, WHITE), new Variant(SUNSTREAK, GRAY, WHITE), new Variant(DASHER, CYAN, YELLOW),
		new Variant(FLOPPER, YELLOW, YELLOW));

	public static DyeColor getBaseColor(int packedId) {
		return DyeColor.byId(packedId >> 16 & 0xFF);
	}

	public static DyeColor getPatternColor(int packedId) {
		return DyeColor.byId(packedId >> 24 & 0xFF);
	}

	public static Pattern getPattern(int packedId) {
		for (Pattern pattern : Pattern.values()) if (pattern.id == (packedId & 0xFFFF)) return pattern;
		return KOB;
	}

	public static String getPredefinedName(int index) {
		return "entity.minecraft.tropical_fish.predefined." + index;
	}

	public enum Pattern {
		KOB(0), SUNSTREAK(256), SNOOPER(512), DASHER(768), BRINELY(1024), SPOTTY(1280),
		FLOPPER(1), STRIPEY(257), GLITTER(513), BLOCKFISH(769), BETTY(1025), CLAYFISH(1281);

		private final int id;

		Pattern(int id) {
			this.id = id;
		}

		public Component displayName() {
			return Component.translatable("entity.minecraft.tropical_fish.type." + name().toLowerCase(Locale.ROOT));
		}
	}

	public record Variant(Pattern pattern, DyeColor baseColor, DyeColor patternColor) {
		public int getPackedId() {
			return pattern.id | baseColor.ordinal() << 16 | patternColor.ordinal() << 24;
		}
	}
}
