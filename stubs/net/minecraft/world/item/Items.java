// Stand-in for Minecraft (see README): the items the mod and its launcher/tests use, with vanilla defaults.
package net.minecraft.world.item;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.component.BlockItemStateProperties;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.item.component.SuspiciousStewEffects;
import net.minecraft.world.item.component.WritableBookContent;
import net.minecraft.world.item.consume_effects.ApplyStatusEffectsConsumeEffect;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BannerPatternLayers;
import net.minecraft.world.level.block.entity.PotDecorations;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public final class Items {
	/**
	 * Each item holds only the components given to it here; vanilla items also carry defaults such
	 * as max stack size, rarity and item name, so a component count read from these stacks is
	 * smaller.
	 */
	public static final Item AIR = register(new Item("air", Blocks.AIR));
	public static final Item STONE = register(new Item("stone", Blocks.STONE));
	public static final Item COAL = register(new Item("coal"));
	public static final Item STICK = register(new Item("stick"));
	public static final Item BRICK = register(new Item("brick"));
	public static final Item COMPASS = register(new Item("compass"));
	public static final Item RECOVERY_COMPASS = register(new Item("recovery_compass"));
	public static final Item ENCHANTED_BOOK = register(new Item("enchanted_book"));
	public static final Item FILLED_MAP = register(new MapItem("filled_map"));
	public static final Item MILK_BUCKET = register(new Item("milk_bucket"));
	public static final Item SALMON_BUCKET = register(new MobBucketItem("salmon_bucket"));
	public static final Item AXOLOTL_BUCKET = register(new MobBucketItem("axolotl_bucket"));
	public static final Item TROPICAL_FISH_BUCKET = register(new MobBucketItem("tropical_fish_bucket"));
	public static final Item SULFUR_CUBE_BUCKET = register(new MobBucketItem("sulfur_cube_bucket"));
	public static final Item WRITABLE_BOOK = register(new WritableBookItem("writable_book").with(DataComponents.WRITABLE_BOOK_CONTENT, new WritableBookContent(List.of())));
	public static final Item WRITTEN_BOOK = register(new WrittenBookItem("written_book"));
	/**
	 * Head armor is a plain field here, while vanilla gives the helmet its armor through attribute
	 * modifiers.
	 */
	public static final Item TURTLE_HELMET = register(new Item("turtle_helmet").with(DataComponents.MAX_DAMAGE, 275).headArmor(2));
	public static final Item DIAMOND_SWORD = register(new Item("diamond_sword").with(DataComponents.MAX_DAMAGE, 1561));
	public static final Item WOODEN_PICKAXE = register(new Item("wooden_pickaxe").with(DataComponents.MAX_DAMAGE, 59));
	public static final Item SHIELD = register(new ShieldItem("shield").with(DataComponents.MAX_DAMAGE, 336).with(DataComponents.BANNER_PATTERNS, new BannerPatternLayers(List.of())));
	public static final Item WHITE_BANNER = register(new BannerItem("white_banner").with(DataComponents.BANNER_PATTERNS, new BannerPatternLayers(List.of())));
	public static final Item APPLE = register(food("apple", 4, 0.3F, 1.0F));
	public static final Item GOLDEN_APPLE = register(food("golden_apple", 4, 1.2F, 1.0F,
		new MobEffectInstance(MobEffects.REGENERATION, 100, 1), new MobEffectInstance(MobEffects.ABSORPTION, 2400)));
	public static final Item ROTTEN_FLESH = register(food("rotten_flesh", 4, 0.1F, 0.8F, new MobEffectInstance(MobEffects.HUNGER, 600)));
	public static final Item SUSPICIOUS_STEW = register(food("suspicious_stew", 6, 0.6F, 1.0F).with(DataComponents.SUSPICIOUS_STEW_EFFECTS, new SuspiciousStewEffects(List.of())));
	public static final Item MUSIC_DISC_CAT = register(new Item("music_disc_cat").with(DataComponents.JUKEBOX_PLAYABLE, new Holder<>(new JukeboxSong(Component.literal("C418 - cat"), 185, 2))));
	public static final Item ARMS_UP_POTTERY_SHERD = register(new Item("arms_up_pottery_sherd"));
	public static final Item SKULL_POTTERY_SHERD = register(new Item("skull_pottery_sherd"));
	public static final Item DECORATED_POT = register(new Item("decorated_pot", Blocks.DECORATED_POT)
		.with(DataComponents.POT_DECORATIONS, new PotDecorations(Optional.empty(), Optional.empty(), Optional.empty(), Optional.empty()))
		.with(DataComponents.CONTAINER, new ItemContainerContents(List.of())));
	public static final Item BEEHIVE = register(new Item("beehive", Blocks.BEEHIVE).with(DataComponents.BEES, new DataComponents.Bees(List.of()))
		.with(DataComponents.BLOCK_STATE, new BlockItemStateProperties(Map.of(BlockStateProperties.LEVEL_HONEY, 0))));
	public static final Item LECTERN = register(new Item("lectern", Blocks.LECTERN));
	public static final Item JUKEBOX = register(new Item("jukebox", Blocks.JUKEBOX));
	public static final Item OAK_SIGN = register(new Item("oak_sign", Blocks.OAK_SIGN));
	public static final Item BEACON = register(new Item("beacon", Blocks.BEACON));
	public static final Item SPAWNER = register(new Item("spawner", Blocks.SPAWNER));

	private static Item register(Item item) {
		return BuiltInRegistries.ITEM.register(item.path, item);
	}

	/// A food item whose saturation is nutrition * modifier * 2, as the game computes it; the
	/// effects, if any, are applied together with the given probability.
	private static Item food(String path, int nutrition, float saturationModifier, float probability, MobEffectInstance... effects) {
		// Vanilla's Consumable also holds the consume time, animation and sound, which this record
		// leaves out.
		return new Item(path).with(DataComponents.FOOD, new FoodProperties(nutrition, nutrition * saturationModifier * 2.0F))
			.with(DataComponents.CONSUMABLE, new Consumable(effects.length == 0 ? List.of() : List.of(new ApplyStatusEffectsConsumeEffect(List.of(effects), probability))));
	}
}
