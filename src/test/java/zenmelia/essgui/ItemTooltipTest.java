/*
 * Checks the lines the mod adds to advanced item tooltips, item by item. It builds stacks with
 * data components or block entity NBT and matches the tooltip components' toString output. Most
 * checks use has, which only demands that the given fragments appear in the given order, so
 * unrelated lines in between do not fail a test. Most fragment lists end with the item id, which
 * shows the added lines come before it. KeyMapping.set(340, true) marks the key as pressed, and
 * the spawner and shift tests expect that to unlock extra details.
 */
package zenmelia.essgui;

import static net.minecraft.core.component.DataComponents.*;
import static net.minecraft.world.item.Items.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.screens.inventory.AbstractFurnaceScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.animal.fish.TropicalFish;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BannerPatternLayers;
import net.minecraft.world.level.block.entity.PotDecorations;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.saveddata.maps.MapId;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;

import org.junit.jupiter.api.Test;

class ItemTooltipTest extends ModTest {
	static List<String> lines(ItemStack s) {
		// Turned on for each call so tooltips include the advanced id line that most checks end
		// with.
		client.options.advancedItemTooltips = true;
		return s.getTooltipLines(true).stream().map(Object::toString).toList();
	}

	static String tip(ItemStack s) {
		return String.join("\n", lines(s));
	}

	/// Asserts that the parts appear in the tooltip in this order.
	static void has(String tip, String... parts) {
		int i = 0;
		for (String p : parts) {
			// Searching from the end of the previous match enforces order and keeps two fragments
			// from matching the same text.
			i = tip.indexOf(p, i);
			assertTrue(i >= 0, p + " not in order in\n" + tip);
			i += p.length();
		}
	}

	static <T> ItemStack set(ItemStack s, DataComponentType<T> type, T value) {
		s.set(type, value);
		return s;
	}

	static <T> ItemStack stack(Item item, DataComponentType<T> type, T value) {
		return set(new ItemStack(item), type, value);
	}

	static CompoundTag tag(Object... kv) {
		CompoundTag t = new CompoundTag();
		for (int i = 0; i < kv.length; i += 2) {
			String k = (String) kv[i];
			// Each value type goes to its typed put; anything else must already be a Tag, or the
			// cast throws ClassCastException.
			switch (kv[i + 1]) {
				case String v -> t.putString(k, v);
				case Integer v -> t.putInt(k, v);
				case Long v -> t.putLong(k, v);
				case Short v -> t.putShort(k, v);
				case Float v -> t.putFloat(k, v);
				case Boolean v -> t.putBoolean(k, v);
				case Object v -> t.put(k, (Tag) v);
			}
		}
		return t;
	}

	static ListTag list(Tag... tags) {
		ListTag l = new ListTag();
		for (Tag t : tags) l.add(t);
		return l;
	}

	static ItemStack be(Item item, Object... kv) {
		// Wraps the tag with a null type; NbtUtils reads it back through copyTagWithoutId.
		return stack(item, BLOCK_ENTITY_DATA, new TypedEntityData<>(null, tag(kv)));
	}

	static ItemStack bucket(Item item, Object... kv) {
		return stack(item, BUCKET_ENTITY_DATA, new CustomData(tag(kv)));
	}

	static CompoundTag potential(int weight, String id) {
		// Builds one SpawnPotentials entry in the weight and data.entity.id layout that the
		// spawner tests read.
		return tag("weight", weight, "data", tag("entity", tag("id", "minecraft:" + id)));
	}

	@Test
	void durability() {
		// Damage 400 on a 1561-durability sword leaves 1161. The mod's line replaces vanilla's
		// durability line, which must be absent.
		String t = tip(stack(DIAMOND_SWORD, DAMAGE, 400));
		has(t, "literal{}\n", "key='hud.item_tooltip.durability'", "literal{1161/1561}", "literal{minecraft:diamond_sword}");
		assertFalse(t.contains("key='item.durability'"));
	}

	@Test
	void repairPenalty() {
		// Repair cost 3 is 2^2 - 1, so the penalty shown is 2.
		has(tip(stack(ENCHANTED_BOOK, REPAIR_COST, 3)), "item_tooltip.penalty", "literal{2}", "minecraft:enchanted_book");
	}

	@Test
	void lodestoneCompass() {
		// Coordinates 120, 70, -35 come out as one string with a colour code per axis, followed by
		// the dimension.
		has(tip(stack(COMPASS, LODESTONE_TRACKER, new LodestoneTracker(Optional.of(new GlobalPos(Level.OVERWORLD, new BlockPos(120, 70, -35)))))),
			"literal{§c120 §270 §9-35}", "dimension.overworld", "minecraft:compass");
	}

	@Test
	void recoveryCompass() {
		// The recovery compass reads the player's last death location, not any component on the
		// stack.
		client.player.lastDeathLocation = Optional.of(new GlobalPos(Level.NETHER, new BlockPos(1, 2, 3)));
		has(tip(new ItemStack(RECOVERY_COMPASS)), "literal{§c1 §22 §93}", "dimension.the_nether", "minecraft:recovery_compass");
	}

	@Test
	void mobBuckets() {
		// Salmon health 2.6 is expected to show as 3/3, and a negative Age is expected to read as
		// baby for the axolotl.
		has(tip(set(bucket(SALMON_BUCKET, "Health", 2.6f), SALMON_SIZE, SalmonSize.LARGE)), "properties.health", "literal{3/3}", "salmon.variant.large", "minecraft:salmon_bucket");
		has(tip(set(bucket(AXOLOTL_BUCKET, "Health", 14f, "Age", -100), AXOLOTL_VARIANT, AxolotlVariant.GOLD)), "literal{14/14}", "age.baby", "axolotl.variant.gold", "minecraft:axolotl_bucket");
		ItemStack fish = set(bucket(TROPICAL_FISH_BUCKET, "Health", 3f), TROPICAL_FISH_PATTERN, TropicalFish.Pattern.KOB);
		set(set(fish, TROPICAL_FISH_BASE_COLOR, DyeColor.ORANGE), TROPICAL_FISH_PATTERN_COLOR, DyeColor.WHITE);
		has(tip(fish), "predefined.5", "literal{3/3}", "literal{■ }, color=16738335", "literal{■}, color=16777215", "literal{65536}, color=11184810", "minecraft:tropical_fish_bucket");
		ItemStack cube = set(bucket(SULFUR_CUBE_BUCKET, "Health", 5f), SULFUR_CUBE_CONTENT, new SulfurCubeContent(new SulfurCubeContent.ItemStackTemplate(STONE, 1)));
		// The sulfur cube's health is shown against 8, with the absorbed block named after it.
		has(tip(cube), "literal{5/8}", "absorbed_block", "block.minecraft.stone", "minecraft:sulfur_cube_bucket");
	}

	@Test
	void books() {
		// Generation 1 carries its own colour, and the page count is the size of the page list,
		// here 2.
		has(tip(stack(WRITTEN_BOOK, WRITTEN_BOOK_CONTENT, new WrittenBookContent(new WrittenBookContent.Filterable<>("Tales"), "Alex", 1, List.of("a", "b"), true))),
			"book.title", "literal{Tales}", "book.author", "literal{Alex}", "book.generation.1', args=[]}, color=16733525",
			"book.read", "item_tooltip.true", "book.pages", "literal{2}", "minecraft:written_book");
		has(tip(stack(WRITABLE_BOOK, WRITABLE_BOOK_CONTENT, new WritableBookContent(List.of("x")))), "book.pages", "literal{1}", "minecraft:writable_book");
	}

	@Test
	void milkBucket() {
		has(tip(new ItemStack(MILK_BUCKET)), "food.milk_effects", "minecraft:milk_bucket");
	}

	@Test
	void turtleHelmet() {
		// Finds the head-slot armor modifier line so the effect line can be checked to sit
		// directly below it.
		List<String> l = lines(new ItemStack(TURTLE_HELMET));
		int armor = l.indexOf(l.stream().filter(line -> line.contains("plus.0', args=[2, translation{key='attribute.name.armor'")).findFirst().orElseThrow());
		assertTrue(l.get(armor - 1).contains("item.modifiers.head") && l.get(armor + 1).contains("turtle_helmet.effects"), l.toString());
		assertFalse(tip(new ItemStack(DIAMOND_SWORD)).contains("turtle_helmet.effects"));
	}

	@Test
	void filledMap() {
		client.level.setMapData(new MapId(7), new MapItemSavedData(2, false));
		ItemStack map = stack(FILLED_MAP, MAP_ID, new MapId(7));
		// Scale 2 reads 1:4 and 2/4, and scale 4 reads 1:16 and 4/4, so the ratio is 1 to 2^scale.
		has(tip(map), "item_tooltip.id'", "literal{#7}", "literal{1:4}", "literal{2/4}", "map.scale.2", "map.chunks.2", "map.locked", "item_tooltip.false", "minecraft:filled_map");
		client.level.setMapData(new MapId(7), new MapItemSavedData(4, false));
		String t = tip(set(map, MAP_POST_PROCESSING, MapPostProcessing.SCALE));
		has(t, "literal{1:16}", "literal{4/4}", "map.locked", "item_tooltip.false");
		// With SCALE post-processing the map id line is dropped; with LOCK the locked flag turns
		// true.
		assertFalse(t.contains("#7"));
		has(tip(set(map, MAP_POST_PROCESSING, MapPostProcessing.LOCK)), "map.locked", "item_tooltip.true");
	}

	@Test
	void fuelOnlyInFurnace() {
		ItemStack coal = new ItemStack(COAL, 3);
		assertFalse(tip(coal).contains("fuel."));
		client.gui.setScreen(new AbstractFurnaceScreen<>(Component.literal("Furnace")));
		// Three coal burn for 0:04:00, which is 240 s or 4800 ticks, and 24 items matches 4800
		// ticks at 200 ticks per item.
		has(tip(coal), "fuel.time", "literal{0:04:00}", "fuel.items", "literal{24}", "minecraft:coal");
		String tool = tip(stack(WOODEN_PICKAXE, DAMAGE, 9));
		has(tool, "item.minecraft.wooden_pickaxe", "fuel.time", "literal{0:00:10}", "literal{1}", "minecraft:wooden_pickaxe", "item.components");
		// A 10-second wooden pickaxe gives one item, and its durability line is left out while the
		// furnace screen is open.
		assertFalse(tool.contains("durability"));
	}

	@Test
	void musicDisc() {
		// Title, composer and the length 3:05 are checked along with the 2/15 value.
		has(tip(new ItemStack(MUSIC_DISC_CAT)), "record.title", "literal{cat}", "record.composer", "literal{C418}", "literal{3:05}", "literal{2/15}", "minecraft:music_disc_cat");
	}

	@Test
	void bannerPatterns() {
		var stripe = new BannerPatternLayers.Layer(new Holder<>(new BannerPatternLayers.BannerPattern(Identifier.parse("stripe_bottom"))), DyeColor.RED);
		var cross = new BannerPatternLayers.Layer(new Holder<>(new BannerPatternLayers.BannerPattern(Identifier.parse("cross"))), DyeColor.BLUE);
		// A later layer with the same pattern keeps the earlier layer's line.
		var redCross = new BannerPatternLayers.Layer(cross.pattern(), DyeColor.RED);
		// Layers are numbered from 1 in list order, each with a colour square before the pattern
		// name.
		has(tip(stack(WHITE_BANNER, BANNER_PATTERNS, new BannerPatternLayers(List.of(stripe, cross, redCross)))),
			"literal{#1:}", "literal{ ■ }, color=16711680", "banner.stripe_bottom.red", "literal{#2:}", "banner.cross.blue", "literal{#3:}", "banner.cross.red", "minecraft:white_banner");
	}

	@Test
	void decoratedPot() {
		ItemStack pot = stack(DECORATED_POT, POT_DECORATIONS, new PotDecorations(Optional.of(SKULL_POTTERY_SHERD), Optional.empty(), Optional.empty(), Optional.of(ARMS_UP_POTTERY_SHERD)));
		set(pot, CONTAINER, new ItemContainerContents(List.of(new ItemStack(STICK, 5))));
		// The sherds come out in the reverse of the constructor's order, so the last slot, arms
		// up, is #1. Empty sides read as none, and the contents list the item and its count.
		has(tip(pot), "#1: ", "sherds.arms_up", "#2: ", "sherds.none", "#3: ", "sherds.none", "#4: ", "sherds.skull",
			"item_tooltip.item'", "item.minecraft.stick", "literal{ (x5)}", "minecraft:decorated_pot");
	}

	@Test
	void food() {
		client.player.getFoodData().setFoodLevel(12);
		// Hunger and saturation come first, then effects with level and duration, then the
		// player's food level of 12.
		has(tip(new ItemStack(GOLDEN_APPLE)), "food.hunger'", "literal{4}", "food.saturation", "literal{9.6}", "food.nourishment'", "item_tooltip.effects'",
			"effect.minecraft.regeneration", "enchantment.level.2", "literal{ (0:05)}", "effect.minecraft.absorption", "literal{ (2:00)}",
			"food.hunger_stats", "literal{12}", "literal{(5.0)}", "minecraft:golden_apple");
		// Rotten flesh's hunger effect is expected with its 80% chance in red brackets.
		has(tip(new ItemStack(ROTTEN_FLESH)), "effect.minecraft.hunger", "literal{ (0:30)}", "§c[80%]");
	}

	@Test
	void suspiciousStew() {
		// 160 ticks give 8 s, shown as 0:08.
		has(tip(stack(SUSPICIOUS_STEW, SUSPICIOUS_STEW_EFFECTS, new SuspiciousStewEffects(List.of(new SuspiciousStewEffects.Entry(MobEffects.NIGHT_VISION, 160))))),
			"item_tooltip.effects'", "effect.minecraft.night_vision", "literal{ (0:08)}", "minecraft:suspicious_stew");
	}

	@Test
	void beehive() {
		ItemStack hive = stack(BEEHIVE, BEES, new Bees(List.of(1, 2)));
		set(hive, BLOCK_STATE, new BlockItemStateProperties(Map.of(BlockStateProperties.LEVEL_HONEY, 5)));
		// Two bees against a capacity of 3, and a honey level of 5 out of 5.
		has(tip(hive), "beehive.bees", "literal{2/3}", "beehive.honey", "literal{5/5}", "minecraft:beehive");
	}

	@Test
	void lectern() {
		CompoundTag content = tag("title", tag("raw", "Tales"), "author", "Alex", "pages", list(new StringTag("p")));
		// The lectern's Book tag holds a whole item whose components carry the book content;
		// generation 0 is expected when none is given.
		has(tip(be(LECTERN, "Book", tag("id", "minecraft:written_book", "components", tag("minecraft:written_book_content", content)))),
			"item_tooltip.book'", "item.minecraft.written_book", "literal{Tales}", "literal{Alex}", "book.generation.0", "book.pages", "literal{1}", "minecraft:lectern");
	}

	@Test
	void jukebox() {
		// 1300 ticks since the song started give 1:05, and the playing flag reads true.
		has(tip(be(JUKEBOX, "RecordItem", tag("id", "minecraft:music_disc_cat"), "ticks_since_song_started", 1300L)),
			"literal{cat}", "literal{C418}", "jukebox.playing", "item_tooltip.true", "literal{ (1:05)}", "minecraft:jukebox");
	}

	@Test
	void sign() {
		CompoundTag front = tag("messages", list(tag("text", "Hi", "color", "dark_red"), new StringTag("Plain")), "has_glowing_text", true, "color", "light blue");
		has(tip(be(OAK_SIGN, "front_text", front, "is_waxed", true)), "literal{#1: }, color=16755200", "literal{Hi}, color=11141120",
			"literal{#2: }, color=16755200", "literal{Plain}]", "literal{#3: }, color=5592405", "literal{#4: }, color=5592405",
			"sign.nbt.glowing", "item_tooltip.true', args=[]}, color=5635925", "sign.nbt.color", "literal{Light Blue}",
			"sign.nbt.waxed", "item_tooltip.true', args=[]}, color=16733525", "minecraft:oak_sign");
	}

	@Test
	void beacon() {
		// With level 4 and the same effect twice, the second entry gains the level suffix II.
		has(tip(be(BEACON, "Levels", 4, "primary_effect", "minecraft:speed", "secondary_effect", "minecraft:speed")), "beacon.level", "literal{4/4}",
			"item_tooltip.effects'", "literal{#1: }", "effect.minecraft.speed', args=[]}, color=5592575", "literal{#2: }", "effect.minecraft.speed", "literal{ II}", "minecraft:beacon");
	}

	@Test
	void spawner() {
		ItemStack spawner = be(SPAWNER, "SpawnData", tag("entity", tag("id", "minecraft:zombie")), "SpawnCount", (short) 4,
			"SpawnPotentials", list(potential(3, "zombie"), potential(1, "skeleton")));
		String t = tip(spawner);
		// Without the key held, only a hint line follows the entity, and the spawn count is
		// hidden.
		has(t, "spawner.entity", "entity.minecraft.zombie", "shift_tags", "minecraft:spawner");
		assertFalse(t.contains("spawn_count"));
		KeyMapping.set(340, true);
		// Weights 3 and 1 out of a total of 4 give 75 and 25 percent, and a missing range reads as
		// a dash.
		has(tip(spawner), "spawner.entity", "entity.minecraft.zombie", "spawn_count", "literal{4}", "spawn_range", "literal{-}",
			"spawn_potentials'", "entity.minecraft.zombie", "args=[3, 75", "entity.minecraft.skeleton", "args=[1, 25", "minecraft:spawner");
	}

	@Test
	void missingDataAddsNothing() {
		// The counts are fixed small totals, so absent, unmapped or malformed data must not add a
		// line. A null player must not add one to the recovery compass either.
		assertEquals(2, lines(new ItemStack(COMPASS)).size());
		assertEquals(2, lines(new ItemStack(RECOVERY_COMPASS)).size());
		assertEquals(3, lines(stack(FILLED_MAP, MAP_ID, new MapId(99))).size());
		assertEquals(2, lines(new ItemStack(SPAWNER)).size());
		assertEquals(3, lines(bucket(SALMON_BUCKET)).size());
		assertEquals(3, lines(be(LECTERN, "x", 1)).size());
		assertEquals(3, lines(be(LECTERN, "Book", tag("id", "minecraft:written_book"))).size());
		assertEquals(3, lines(be(SPAWNER, "SpawnData", tag("entity", tag()))).size());
		client.player = null;
		assertEquals(2, lines(new ItemStack(RECOVERY_COMPASS)).size());
	}

	@Test
	void invalidBeaconIds() {
		// An id that does not parse and one missing from the registry are both expected to show
		// the same invalid marker.
		has(tip(be(BEACON, "Levels", 4, "primary_effect", "Not An Id", "secondary_effect", "minecraft:nope")),
			"literal{#1: }", "literal{! Invalid ID}", "literal{#2: }", "literal{! Invalid ID}");
	}

	@Test
	void zeroSpawnWeights() {
		KeyMapping.set(340, true);
		// With all weights zero, the share is a dash instead of a division by zero.
		has(tip(be(SPAWNER, "SpawnData", tag("entity", tag("id", "minecraft:pig")), "SpawnPotentials", list(potential(0, "pig"), potential(0, "zombie")))),
			"entity.minecraft.pig", "args=[0, -]", "entity.minecraft.zombie", "args=[0, -]");
	}

	@Test
	void signColours() {
		// A named colour code is applied, while an unknown name and a missing colour both fall
		// back to the same default.
		has(tip(be(OAK_SIGN, "front_text", tag("messages", list(tag("text", "A", "color", "c"), tag("text", "B", "color", "nope"), tag("text", "C"))))),
			"literal{A}, color=16733525", "literal{B}, color=16777215", "literal{C}, color=16777215");
	}

	@Test
	void mapMarkerAtOriginSkipped() {
		client.level.setMapData(new MapId(1), new MapItemSavedData(0, false));
		ItemStack map = stack(FILLED_MAP, MAP_ID, new MapId(1));
		// A decoration at 0, 0 is left out, while one at 10, 0 is listed with its coordinates.
		assertFalse(tip(set(map, MAP_DECORATIONS, new MapDecorations(Map.of("+", new MapDecorations.Entry(0, 0))))).contains("map.structure"));
		has(tip(set(map, MAP_DECORATIONS, new MapDecorations(Map.of("+", new MapDecorations.Entry(10, 0))))), "map.structure", "literal{§c10 §90}");
	}

	@Test
	void shiftHeld() {
		ItemStack sign = be(OAK_SIGN, "front_text", tag("messages", list(new StringTag("Front"))), "back_text", tag("messages", list(new StringTag("Back"))));
		ItemStack sword = new ItemStack(DIAMOND_SWORD);
		client.player.mainHandItem = new ItemStack(WOODEN_PICKAXE);
		has(tip(sign), "literal{Front}", "sign.tooltip.back");
		has(tip(sword), "item_tooltip.durability", "item_comparison.tooltip");
		// With the key held, the sign flips to its back text and the comparison with the held
		// pickaxe disappears.
		KeyMapping.set(340, true);
		String t = tip(sign);
		has(t, "literal{Back}", "sign.tooltip.front");
		assertFalse(t.contains("literal{Front}"));
		assertFalse(tip(sword).contains("item_comparison"));
	}

	@Test
	void nourishmentTiers() {
		// The shown value is saturation over nutrition: 12/5 = 2.4, 6/5 = 1.2, 3/5 = 0.6 and 1/5 =
		// 0.2, each with its own tier and colour.
		has(tip(stack(APPLE, FOOD, new FoodProperties(5, 12f))), "literal{2.4}, color=5635925", "nourishment.super");
		has(tip(stack(APPLE, FOOD, new FoodProperties(5, 6f))), "literal{1.2}, color=16777045", "nourishment.normal");
		has(tip(stack(APPLE, FOOD, new FoodProperties(5, 3f))), "literal{0.6}, color=16733525", "nourishment.low");
		has(tip(stack(APPLE, FOOD, new FoodProperties(5, 1f))), "literal{0.2}, color=11141120", "nourishment.poor");
	}
}
