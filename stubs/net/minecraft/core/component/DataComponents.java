// Stand-in for Minecraft (see README): the item component types.
package net.minecraft.core.component;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.entity.animal.fish.TropicalFish;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.JukeboxSong;
import net.minecraft.world.item.component.BlockItemStateProperties;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.item.component.LodestoneTracker;
import net.minecraft.world.item.component.MapDecorations;
import net.minecraft.world.item.component.MapPostProcessing;
import net.minecraft.world.item.component.SulfurCubeContent;
import net.minecraft.world.item.component.SuspiciousStewEffects;
import net.minecraft.world.item.component.TypedEntityData;
import net.minecraft.world.item.component.WritableBookContent;
import net.minecraft.world.item.component.WrittenBookContent;
import net.minecraft.world.level.block.entity.BannerPatternLayers;
import net.minecraft.world.level.block.entity.PotDecorations;
import net.minecraft.world.level.saveddata.maps.MapId;

public final class DataComponents {
	private static final Map<String, DataComponentType<?>> BY_ID = new HashMap<>();

	public static final DataComponentType<Integer> MAX_DAMAGE = type("max_damage");
	public static final DataComponentType<Integer> DAMAGE = type("damage");
	public static final DataComponentType<Integer> REPAIR_COST = type("repair_cost");
	public static final DataComponentType<Holder<JukeboxSong>> JUKEBOX_PLAYABLE = type("jukebox_playable");
	public static final DataComponentType<TypedEntityData<?>> BLOCK_ENTITY_DATA = type("block_entity_data");
	public static final DataComponentType<LodestoneTracker> LODESTONE_TRACKER = type("lodestone_tracker");
	public static final DataComponentType<CustomData> BUCKET_ENTITY_DATA = type("bucket_entity_data");
	public static final DataComponentType<SalmonSize> SALMON_SIZE = type("salmon/size");
	public static final DataComponentType<AxolotlVariant> AXOLOTL_VARIANT = type("axolotl/variant");
	public static final DataComponentType<TropicalFish.Pattern> TROPICAL_FISH_PATTERN = type("tropical_fish/pattern");
	public static final DataComponentType<DyeColor> TROPICAL_FISH_BASE_COLOR = type("tropical_fish/base_color");
	public static final DataComponentType<DyeColor> TROPICAL_FISH_PATTERN_COLOR = type("tropical_fish/pattern_color");
	public static final DataComponentType<SulfurCubeContent> SULFUR_CUBE_CONTENT = type("sulfur_cube_content");
	public static final DataComponentType<WrittenBookContent> WRITTEN_BOOK_CONTENT = type("written_book_content", t -> {
		CompoundTag c = (CompoundTag) t;
		// A missing title or author throws; generation defaults to 0, resolved to false, and only
		// the raw title is read.
		return new WrittenBookContent(new WrittenBookContent.Filterable<>(c.getCompound("title").flatMap(x -> x.getString("raw")).orElseThrow()),
			c.getString("author").orElseThrow(), c.getInt("generation").orElse(0), pages(c), c.getBoolean("resolved").orElse(false));
	});
	public static final DataComponentType<WritableBookContent> WRITABLE_BOOK_CONTENT = type("writable_book_content", t -> new WritableBookContent(pages((CompoundTag) t)));
	public static final DataComponentType<MapId> MAP_ID = type("map_id");
	public static final DataComponentType<MapPostProcessing> MAP_POST_PROCESSING = type("map_post_processing");
	public static final DataComponentType<MapDecorations> MAP_DECORATIONS = type("map_decorations");
	public static final DataComponentType<BannerPatternLayers> BANNER_PATTERNS = type("banner_patterns");
	public static final DataComponentType<ItemContainerContents> CONTAINER = type("container");
	public static final DataComponentType<PotDecorations> POT_DECORATIONS = type("pot_decorations");
	public static final DataComponentType<FoodProperties> FOOD = type("food");
	public static final DataComponentType<Consumable> CONSUMABLE = type("consumable");
	public static final DataComponentType<SuspiciousStewEffects> SUSPICIOUS_STEW_EFFECTS = type("suspicious_stew_effects");
	public static final DataComponentType<Bees> BEES = type("bees");
	public static final DataComponentType<BlockItemStateProperties> BLOCK_STATE = type("block_state");

	/// The type registered under a full id such as "minecraft:food", or null.
	public static DataComponentType<?> byId(String id) {
		// Only types declared in this class are found; Minecraft's registry holds every component
		// type.
		return BY_ID.get(id);
	}

	private static <T> DataComponentType<T> type(String path) {
		// Such types get a null decoder, so only the two book types can be read from NBT; in
		// Minecraft each type here has a codec.
		return type(path, null);
	}

	private static <T> DataComponentType<T> type(String path, Function<Tag, T> decoder) {
		DataComponentType<T> type = new DataComponentType<>("minecraft:" + path, decoder);
		BY_ID.put(type.id(), type);
		return type;
	}

	private static List<String> pages(CompoundTag tag) {
		List<String> pages = new ArrayList<>();
		tag.getList("pages").ifPresent(list -> {
			// Each page must be a plain StringTag; Minecraft also stores pages as compounds with
			// raw and filtered text, which fail this cast.
			for (int i = 0; i < list.size(); i++) pages.add(((StringTag) list.get(i)).value());
		});
		return pages;
	}

	public enum SalmonSize {
		SMALL, MEDIUM, LARGE;

		public String getSerializedName() {
			return name().toLowerCase(Locale.ROOT);
		}
	}

	public enum AxolotlVariant {
		LUCY, WILD, GOLD, CYAN, BLUE;

		public String getSerializedName() {
			return name().toLowerCase(Locale.ROOT);
		}
	}

	public record Bees(List<?> bees) {
	}
}
