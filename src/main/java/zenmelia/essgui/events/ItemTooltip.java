/*
 * Adds extra tooltip lines for many kinds of items and blocks by registering one Fabric tooltip
 * callback. The callback reads the config flags and the stack's item and block, then calls the add
 * helpers in a fixed order. Each helper builds its own lines, removes the vanilla lines it
 * replaces with removeText, and places its lines with insert, which puts them before the line
 * holding the item's registry id, or at the end. Every helper edits the same list, so a later
 * helper sees what earlier ones left. The block-entity helpers share a single NBT read.
 */
package zenmelia.essgui.events;

import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.regex.Pattern;

import zenmelia.essgui.config.ConfigData;
import zenmelia.essgui.config.Data;
import zenmelia.essgui.util.NbtUtils;
import zenmelia.essgui.util.TextUtils;
import zenmelia.essgui.util.Utils;

import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractFurnaceScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.animal.fish.TropicalFish;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.BannerItem;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.JukeboxSong;
import net.minecraft.world.item.MapItem;
import net.minecraft.world.item.MobBucketItem;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.WritableBookItem;
import net.minecraft.world.item.WrittenBookItem;
import net.minecraft.world.item.component.BlockItemStateProperties;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.item.component.LodestoneTracker;
import net.minecraft.world.item.component.MapDecorations;
import net.minecraft.world.item.component.MapPostProcessing;
import net.minecraft.world.item.component.SulfurCubeContent;
import net.minecraft.world.item.component.SuspiciousStewEffects;
import net.minecraft.world.item.component.WritableBookContent;
import net.minecraft.world.item.component.WrittenBookContent;
import net.minecraft.world.item.consume_effects.ApplyStatusEffectsConsumeEffect;
import net.minecraft.world.item.consume_effects.ConsumeEffect;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BeaconBlock;
import net.minecraft.world.level.block.BeehiveBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DecoratedPotBlock;
import net.minecraft.world.level.block.JukeboxBlock;
import net.minecraft.world.level.block.LecternBlock;
import net.minecraft.world.level.block.SignBlock;
import net.minecraft.world.level.block.SpawnerBlock;
import net.minecraft.world.level.block.entity.BannerPatternLayers;
import net.minecraft.world.level.block.entity.PotDecorations;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.saveddata.maps.MapId;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;

import org.jetbrains.annotations.Nullable;

public class ItemTooltip {
	/**
	 * Holds the tooltips section read when the class initializes, so flag changes on that same
	 * object show up on the next tooltip, but a replaced Data.cfg object would not be seen.
	 */
	private static final ConfigData.AdvancedItemTooltips config = Data.cfg.tooltips;
	private static final Minecraft client = Minecraft.getInstance();

	/**
	 * Each call registers one more listener on the event, so calling this twice would add every
	 * line twice.
	 */
	public static void registerEvent() {
		ItemTooltipCallback.EVENT.register((stack, context, flag, lines) -> {
			// The master switch returns before any line is touched, which leaves the vanilla
			// tooltip unchanged.
			if (!config.enabled) return;

			// The player can be null, for example when no world is loaded. The helpers that read
			// it either check for null or are only chosen when it is present.
			LocalPlayer player = client.player;
			Item item = stack.getItem();
			// Block.byItem gives air for items that are not block items, so every block instanceof
			// test below is false for them.
			Block block = Block.byItem(item);

			boolean damageables = config.damageables.enabled;
			boolean pureDurability = damageables && config.damageables.durability;
			boolean pureRepairCost = damageables && config.damageables.penalty;
			boolean lodestone = config.lodestoneCompass && stack.is(Items.COMPASS);
			boolean recovery = config.recoveryCompass && stack.is(Items.RECOVERY_COMPASS);
			boolean bucketables = config.bucketables && item instanceof MobBucketItem;
			boolean book = config.books && (stack.is(Items.WRITABLE_BOOK) || stack.is(Items.WRITTEN_BOOK));
			boolean milk = config.milkBucket && stack.is(Items.MILK_BUCKET);
			boolean turtle = config.turtleHelmet && stack.is(Items.TURTLE_HELMET);
			boolean maps = config.maps && stack.is(Items.FILLED_MAP);
			// Fuel stats are shown only while a furnace-type screen is open, and not in other
			// inventories.
			boolean fuel = config.fuelStats && Utils.isFuel(stack) && client.gui.screen() instanceof AbstractFurnaceScreen<?>;
			// Only vanilla music discs are handled, so discs from other mods keep their own
			// tooltip.
			boolean discs = config.discs && Utils.isMusicDisc(stack) && Utils.isVanillaItem(item);
			boolean banner = config.patterns.enabled && (item instanceof BannerItem || item instanceof ShieldItem);
			boolean pots = config.decoratedPots && block instanceof DecoratedPotBlock;
			// The detailed food block needs a player because addFoodStatsTooltip may append the
			// player's own hunger line.
			boolean food = config.food.enabled && !config.food.simpleStyle && Utils.isFood(stack) && player != null;

			if (damageables) {
				// Durability needs a damageable item with a positive max damage. It is then shown
				// either always or only once the item has taken damage, depending on
				// durabilityAlways.
				boolean showDurability = pureDurability && stack.isDamageableItem() && stack.getMaxDamage() > 0 && (config.damageables.durabilityAlways || stack.isDamaged());
				// The repair penalty line is used only for enchanted books whose repair cost is
				// above zero.
				boolean showPenaltyLevel = pureRepairCost && stack.is(Items.ENCHANTED_BOOK) && Utils.getRepairCost(stack) > 0;

				if (showDurability || showPenaltyLevel) addDurabilityTooltip(stack, player, lines);
			}

			// Each of these helpers inserts before the same anchor line, so their groups appear in
			// the order of these calls. The fuel helper may clear the whole list first, which
			// discards lines added by the helpers before it.
			if (lodestone) addLodestoneCompassTooltip(stack, lines);
			if (recovery) addRecoveryCompassTooltip(stack, player, lines);
			if (bucketables) addBucketableTooltip(stack, lines);
			if (book) addEnhancedBooksTooltip(stack, lines);
			if (milk) addMilkBucketTooltip(stack, lines);
			if (turtle) addTurtleHelmetTooltip(stack, lines);
			if (maps) addFilledMapTooltip(stack, lines);
			if (fuel) addFuelStatsTooltip(stack, lines);
			if (discs) addEnhancedDiscsTooltip(stack, lines);
			if (banner) addBannerTooltip(stack, lines);
			if (pots) addDecoratedPotTooltip(stack, lines);
			if (food) addFoodStatsTooltip(stack, player, lines);

			if (config.nbt.enabled) {
				boolean hasBeehive = config.nbt.beehive && block instanceof BeehiveBlock;
				boolean hasLecternBook = config.nbt.lectern && block instanceof LecternBlock;
				boolean hasJukeboxDisc = config.nbt.jukebox && block instanceof JukeboxBlock;
				boolean hasSignText = config.nbt.sign && block instanceof SignBlock;
				boolean hasBeaconEffects = config.nbt.beacon && block instanceof BeaconBlock;
				boolean hasSpawnerNbt = config.nbt.spawner && block instanceof SpawnerBlock;
				// The beehive reads item components directly, while the other five need the
				// block-entity NBT, so that NBT is read once and only when one of them is enabled.
				boolean needsBlockEntityData = hasLecternBook || hasJukeboxDisc || hasSignText || hasBeaconEffects || hasSpawnerNbt;

				if (hasBeehive) addBeehiveTooltip(stack, lines);

				if (needsBlockEntityData) {
					CompoundTag tag = NbtUtils.readFromBlockEntity(stack);

					// A null tag means the stack carries no block-entity data. All five NBT
					// helpers are then skipped and the vanilla lines stay.
					if (tag != null) {
						if (hasLecternBook) addLecternTooltip(stack, tag, lines);
						if (hasJukeboxDisc) addJukeboxTooltip(stack, tag, lines);
						if (hasSignText) addSignTooltip(stack, tag, lines);
						if (hasBeaconEffects) addBeaconTooltip(stack, tag, lines);
						if (hasSpawnerNbt) addSpawnerTooltip(stack, tag, lines);
					}
				}
			}
		});
	}

	/// Add a tooltip with the item's durability info.
	private static void addDurabilityTooltip(ItemStack stack, LocalPlayer player, List<Component> lines) {
		// The vanilla durability line is matched by its translation key and removed, so the value
		// does not appear twice.
		removeText(lines, "item.durability");

		boolean isBook = stack.is(Items.ENCHANTED_BOOK);
		String key = "hud.item_tooltip." + (isBook ? "penalty" : "durability");
		Component value = isBook ? Utils.getPenaltyLevel(stack) : Utils.getDurabilityTooltip(stack);
		// Durability gets a blank spacer line above its line, while the book penalty is a single
		// line.
		List<Component> tooltip = isBook ? List.of(TextUtils.tooltipLine(key, value)) : List.of(TextUtils.empty(), TextUtils.tooltipLine(key, value));

		// Chooses between an enchanted book and a damageable item here, because the callback may
		// call this method for either case.
		insert(stack, lines, tooltip);

		// Add the armor and weapon comparison hints
		if (config.damageables.comparison && player != null) {
			// The comparison hint is added only for items the player can compare, and it is hidden
			// while shift is held.
			if (Utils.isPlayerItemComparable(stack, player) && !Utils.isShiftDown()) {
				Component text = TextUtils.translate("hud.item_tooltip.item_comparison.tooltip");
				insert(stack, lines, List.of(TextUtils.separator(), text));
			}
		}
	}

	/// Add a tooltip with the coordinates to which the lodestone compass is linked, if it is.
	private static void addLodestoneCompassTooltip(ItemStack stack, List<Component> lines) {
		LodestoneTracker tracker = stack.get(DataComponents.LODESTONE_TRACKER);

		// There are no lines when there is no tracker component or when the tracker has no target
		// position.
		if (tracker == null || tracker.target().isEmpty()) return;

		addCompassTooltip(tracker.target().get(), stack, lines);
	}

	/// Add a tooltip with the coordinates to which the recovery compass points, if it finds them.
	private static void addRecoveryCompassTooltip(ItemStack stack, LocalPlayer player, List<Component> lines) {
		// There are no lines without a player or without a recorded last death location.
		if (player == null || player.getLastDeathLocation().isEmpty()) return;

		addCompassTooltip(player.getLastDeathLocation().get(), stack, lines);
	}

	/// Add a tooltip with nice coordinates and the dimension name from the given globalPos.
	private static void addCompassTooltip(GlobalPos globalPos, ItemStack stack, List<Component> lines) {
		BlockPos pos = globalPos.pos();
		ResourceKey<Level> dimKey = globalPos.dimension();

		// Get coordinates
		int x = pos.getX();
		int y = pos.getY();
		int z = pos.getZ();

		// Get dimension descriptor
		String dimId = dimKey.identifier().getPath();

		// Build tooltip lines
		String nonVanillaDim = "§d- " + TextUtils.capTitle(dimId.replace("_", " ")) + " -";
		// The coordinates are colored per axis with legacy codes: §c for x, §2 for y and §9 for z.
		Component coordinates = TextUtils.write(String.format("§c%d §2%d §9%d", x, y, z));
		// The "hud.item_tooltip.dimension." key is used when the language defines it; otherwise
		// the fallback string built above is shown.
		Component dimension = Component.translatableWithFallback("hud.item_tooltip.dimension." + dimId, nonVanillaDim);

		// Insert tooltips
		insert(stack, lines, List.of(coordinates, dimension));
	}

	/// Add a tooltip with bucket data information, if it exists.
	private static void addBucketableTooltip(ItemStack stack, List<Component> lines) {
		CustomData data = stack.get(DataComponents.BUCKET_ENTITY_DATA);
		if (data == null) return;

		// The entity data is read from a copy of the tag.
		CompoundTag tag = data.copyTag();
		// An empty tag adds nothing, even for a bucket type handled below.
		if (tag.isEmpty()) return;

		List<Component> list = Lists.newArrayList();
		// The stored float health is rounded to the nearest int, so 2.6 shows as 3. A missing
		// Health tag shows as 0.
		int health = Math.round(tag.getFloat("Health").orElse(0.0F));

		// Only these four bucket items get lines. Any other mob bucket leaves the list empty, and
		// nothing is inserted.
		if (stack.is(Items.SALMON_BUCKET)) getSalmonTooltip(stack, list, health);
		else if (stack.is(Items.AXOLOTL_BUCKET)) getAxolotlTooltip(stack, tag, list, health);
		else if (stack.is(Items.TROPICAL_FISH_BUCKET)) getTropicalFishTooltip(stack, lines, list, health);
		else if (stack.is(Items.SULFUR_CUBE_BUCKET)) getSulfurCubeTooltip(stack, lines, list, health);

		if (!list.isEmpty()) insert(stack, lines, list);
	}

	/// Add the specific salmon lines.
	private static void getSalmonTooltip(ItemStack stack, List<Component> list, int healthRaw) {
		// The variant key comes from the serialized name of the salmon size component.
		String sizeValue = stack.get(DataComponents.SALMON_SIZE).getSerializedName();
		Component variant = TextUtils.translate("hud.entity.properties.salmon.variant." + sizeValue);

		// The maximum health shown next to the value is fixed per mob here: 3 for salmon, 14 for
		// axolotl, 3 for tropical fish and 8 for sulfur cubes.
		list.add(healthLine(healthRaw, 3));
		list.add(TextUtils.tooltipLine("hud.entity.properties.variant", variant));
	}

	/// Add the specific axolotl lines.
	private static void getAxolotlTooltip(ItemStack stack, CompoundTag tag, List<Component> list, int healthRaw) {
		// A negative Age is shown as baby. A missing Age counts as 0, which shows as adult.
		boolean isBaby = tag.getInt("Age").orElse(0) < 0;
		String variantValue = stack.get(DataComponents.AXOLOTL_VARIANT).getSerializedName();
		Component age = TextUtils.translate(isBaby ? "hud.item_tooltip.age.baby" : "hud.item_tooltip.age.adult");
		Component variant = TextUtils.translate("hud.entity.properties.axolotl.variant." + variantValue);

		list.add(healthLine(healthRaw, 14));
		list.add(TextUtils.itemTooltipLine("age", age));
		list.add(TextUtils.tooltipLine("hud.entity.properties.variant", variant));
	}

	/// Add the specific tropical fish lines.
	private static void getTropicalFishTooltip(ItemStack stack, List<Component> lines, List<Component> list, int healthRaw) {
		// Builds a variant from the three fish components and packs it into one int. Pattern and
		// colors are then read back from that packed id, so all shown values come from the same
		// number.
		TropicalFish.Variant fishVariant = new TropicalFish.Variant(stack.get(DataComponents.TROPICAL_FISH_PATTERN), stack.get(DataComponents.TROPICAL_FISH_BASE_COLOR), stack.get(DataComponents.TROPICAL_FISH_PATTERN_COLOR));
		int variantValue = fishVariant.getPackedId();
		// The two color squares are drawn in the dyes' text colors, base color first.
		int baseColorValue = TropicalFish.getBaseColor(variantValue).getTextColor();
		int patternColorValue = TropicalFish.getPatternColor(variantValue).getTextColor();
		Component name = TextUtils.dash();
		Component type = TextUtils.translate(TropicalFish.getPattern(variantValue).displayName().getString());
		Component baseColor = TextUtils.write("■ ", baseColorValue);
		Component patternColor = TextUtils.write("■", patternColorValue);
		Component color = Component.empty().append(baseColor).append(patternColor);
		ChatFormatting formatting = ChatFormatting.LIGHT_PURPLE;

		// When the packed id equals one of the common variants, the fish gets that variant's
		// predefined name and a gray id. Otherwise the name stays a dash and the id is light
		// purple.
		for (int i = 0; i < TropicalFish.COMMON_VARIANTS.size(); ++i) {
			if (variantValue == TropicalFish.COMMON_VARIANTS.get(i).getPackedId()) {
				name = TextUtils.translate(TropicalFish.getPredefinedName(i));
				formatting = ChatFormatting.GRAY;
				break;
			}
		}

		Component variant = TextUtils.write(TextUtils.str(variantValue), formatting);

		// Removes the vanilla name, type and color lines by key prefix, because the block below
		// repeats them.
		removeText(lines, "entity.minecraft.tropical_fish.predefined.", "entity.minecraft.tropical_fish.type.", "color.minecraft.");
		list.addAll(List.of(
			TextUtils.itemTooltipLine("name", name),
			healthLine(healthRaw, 3),
			TextUtils.tooltipLine("hud.entity.properties.tropical_fish.type", type),
			TextUtils.tooltipLine("hud.entity.properties.tropical_fish.color", color),
			TextUtils.tooltipLine("hud.entity.properties.variant", variant)
		));
	}

	/// Add the specific sulfur cube lines.
	private static void getSulfurCubeTooltip(ItemStack stack, List<Component> lines, List<Component> list, int healthRaw) {
		SulfurCubeContent content = stack.get(DataComponents.SULFUR_CUBE_CONTENT);

		// The vanilla content line is removed even when no content component is present, so such a
		// bucket shows only its health.
		removeText(lines, "sulfur_cube.content");
		list.add(healthLine(healthRaw, 8));
		if (content != null) {
			// A stack is created from the stored block stack only to read its display name, which
			// is then recolored gray.
			Component absorbedBlock = content.absorbedBlockItemStack().create().getHoverName().copy().withColor(TextColor.GRAY);
			// The absorbed block is shown as a label line followed by an indented line with the
			// block name.
			list.add(TextUtils.itemTooltipLine("sulfur_cube.absorbed_block", TextUtils.empty()));
			list.add(TextUtils.shifted(absorbedBlock));
		}
	}

	/**
	 * Formats health as "current/max", for example 3/14.
	 */
	private static MutableComponent healthLine(int current, int max) {
		return TextUtils.tooltipLine("hud.entity.properties.health", Component.literal(current + "/" + max));
	}

	/// Add a tooltip with more book information.
	private static void addEnhancedBooksTooltip(ItemStack stack, List<Component> lines) {
		// Removes the vanilla author and generation lines, because bookInfo writes its own
		// versions of both.
		removeText(lines, "book.byAuthor", "book.generation");
		insert(stack, lines, bookInfo(stack, lines));
	}

	private static void addLecternTooltip(ItemStack stack, CompoundTag tag, List<Component> lines) {
		// A lectern without a Book tag keeps its vanilla tooltip, including the op warning.
		if (!tag.contains("Book")) return;
		removeText(lines, "op_warning");

		// Get book from nbt
		CompoundTag bookNbt = tag.getCompound("Book").get();
		if (!bookNbt.contains("components")) return;

		// The stored book is decoded with the item stack codec. A decode failure gives the empty
		// stack, and the method returns without adding lines.
		ItemStack book = ItemStack.CODEC.parse(NbtOps.INSTANCE, bookNbt).result().orElse(ItemStack.EMPTY);
		if (book.isEmpty()) return;

		// Add book info
		Component bookId = TextUtils.translate(book.getItem().getDescriptionId()).withStyle(ChatFormatting.DARK_GRAY);
		List<Component> combined = Lists.newArrayList();

		combined.add(TextUtils.tooltipLine("hud.item_tooltip.book", bookId));
		combined.addAll(bookInfo(book, lines));
		insert(stack, lines, combined);
	}

	/// Write lines of information for written and writable books.
	private static List<Component> bookInfo(ItemStack book, List<Component> lines) {
		List<Component> list = Lists.newArrayList();
		Item item = book.getItem();

		// Written books show title, author, generation, resolved state and page count. Writable
		// books show only their page count, and only when they have pages.
		if (item instanceof WrittenBookItem) {
			WrittenBookContent content = book.get(DataComponents.WRITTEN_BOOK_CONTENT);
			if (content != null) {
				boolean isRead = content.resolved();
				Component title = TextUtils.write(content.title().raw(), ChatFormatting.YELLOW);
				Component read = TextUtils.trueFalse(isRead, true);
				Component author = TextUtils.write(content.author(), ChatFormatting.LIGHT_PURPLE);
				Component pages = TextUtils.write(String.valueOf(content.pages().size()));
				// Generation 0 is shown in green and any copy generation in red. The number also
				// selects the "book.generation.N" translation key.
				ChatFormatting tomeColor = content.generation() > 0 ? ChatFormatting.RED : ChatFormatting.GREEN;
				Component tome = TextUtils.translate("book.generation." + content.generation(), tomeColor);

				list.addAll(List.of(
					TextUtils.itemTooltipLine("book.title", title),
					TextUtils.itemTooltipLine("book.author", author),
					TextUtils.itemTooltipLine("book.tome", tome),
					TextUtils.itemTooltipLine("book.read", read),
					TextUtils.itemTooltipLine("book.pages", pages)
				));
			}
		} else if (item instanceof WritableBookItem) {
			WritableBookContent content = book.get(DataComponents.WRITABLE_BOOK_CONTENT);
			if (!content.pages().isEmpty()) {
				Component pages = TextUtils.write(String.valueOf(content.pages().size()));

				list.add(TextUtils.itemTooltipLine("book.pages", pages));
			}
		}

		return list;
	}

	/// Add a tooltip with the milk bucket effects text.
	private static void addMilkBucketTooltip(ItemStack stack, List<Component> lines) {
		// Milk buckets get one fixed translated line describing their effect.
		Component text = TextUtils.translate("hud.item_tooltip.food.milk_effects");
		insert(stack, lines, text);
	}

	/// Add a tooltip with nice text about the turtle helmet effects.
	private static void addTurtleHelmetTooltip(ItemStack stack, List<Component> lines) {
		Component text = TextUtils.translate("hud.item_tooltip.turtle_helmet.effects");

		// The text goes right after the first line whose component toString holds the armor
		// attribute key. Without such a line nothing is added, and the insert anchor is not used
		// here.
		for (int i = 0; i < lines.size(); i++) {
			if (lines.get(i).toString().contains("attribute.name.armor")) {
				lines.add(i + 1, text);
				break;
			}
		}
	}

	/// Add tooltip information for filled maps.
	private static void addFilledMapTooltip(ItemStack stack, List<Component> lines) {
		List<Component> list = Lists.newArrayList();
		MapId mapId = stack.get(DataComponents.MAP_ID);
		if (mapId == null) return;

		// Without a client level, or before the map's saved data is known on the client, the
		// method returns before removing anything, so the vanilla map lines stay.
		MapItemSavedData mapItemSaveData = client.level == null ? null : MapItem.getSavedData(mapId, client.level);
		if (mapItemSaveData == null) return;

		MapPostProcessing mapPostProcessing = stack.get(DataComponents.MAP_POST_PROCESSING);
		// The vanilla id, scale and level lines are removed only after the map data is known to
		// exist.
		removeText(lines, "filled_map.id", "filled_map.scale", "filled_map.level");

		// Show the map id unless the map is about to be scaled or locked
		if (mapPostProcessing == null) {
			Component id = TextUtils.write("#" + mapId.id());

			list.add(TextUtils.itemTooltipLine("id", id));
		}

		// Scale property
		int scaleUp = mapPostProcessing == MapPostProcessing.SCALE ? 1 : 0;
		// The scale is capped at 4. For example, stored scale 2 plus a pending scale-up gives
		// scaleLevel 3, shown as "1:8" and "3/4".
		int scaleLevel = Math.min(mapItemSaveData.scale + scaleUp, 4);
		// The scale denominator is 2 to the power of the level, so level 0 shows as 1:1 and level
		// 4 as 1:16.
		int scaleValue = 1 << scaleLevel;

		// Lockeable property
		boolean isLocked = mapItemSaveData.locked || mapPostProcessing == MapPostProcessing.LOCK;

		// Colorizable properties
		Component scale = TextUtils.write("1:" + scaleValue);
		Component zoom = TextUtils.write(scaleLevel + "/4");
		// The area and chunk texts come from translation keys numbered by scale level, 0 through
		// 4.
		Component area = TextUtils.translate("hud.item_tooltip.map.scale." + scaleLevel);
		Component chunks = TextUtils.translate("hud.item_tooltip.map.chunks." + scaleLevel);
		Component locked = TextUtils.trueFalse(isLocked, true);

		// Final map text properties
		list.addAll(List.of(
			TextUtils.itemTooltipLine("map.scale", scale),
			TextUtils.itemTooltipLine("map.zoom", zoom),
			TextUtils.itemTooltipLine("map.blocks", area),
			TextUtils.itemTooltipLine("map.chunks", chunks),
			TextUtils.itemTooltipLine("map.locked", locked)
		));

		// Stylized structure tracking if it exists
		MapDecorations mapDecorations = stack.get(DataComponents.MAP_DECORATIONS);
		if (mapDecorations != null) {
			Map<String, MapDecorations.Entry> decorations = mapDecorations.decorations();
			// Only the decoration stored under the key "+" is read; all other decorations are
			// ignored.
			MapDecorations.Entry entry = decorations.get("+");
			if (entry != null) {
				// Map marker coordinates
				int x = (int) entry.x();
				int z = (int) entry.z();
				BlockPos blockPos = new BlockPos(x, 0, z);
				// Skip markers placed at 0 0 0
				if (!blockPos.equals(BlockPos.ZERO)) {
					// The marker coordinates use the same color codes as the compass lines, red
					// for x and blue for z, with no y value.
					Component coordinates = TextUtils.write(String.format("§c%d §9%d", x, z));

					list.addAll(TextUtils.shiftedTooltip("hud.item_tooltip.map.structure", coordinates, lines));
				}
			}
		}

		insert(stack, lines, list);
	}

	/// Add a tooltip with the item's fuel stats.
	private static void addFuelStatsTooltip(ItemStack stack, List<Component> lines) {
		// Burn time is per item, so a stack multiplies it. For example, a fuel of 1600 ticks in a
		// stack of 3 gives 4800 ticks, and 4800 / 200 gives 24 items that can be smelted.
		long ticks = Utils.fuelValues().burnDuration(stack);
		int count = stack.getCount();
		long totalTicks = ticks * count;
		long operationsCount = totalTicks / 200L;

		// Colorizable properties
		Component time = TextUtils.write(Utils.ticksToHours(totalTicks));
		// Groups thousands with the German locale's separator, so 1234 is shown as "1.234".
		Component operations = TextUtils.write(String.format(Locale.GERMAN, "%,d", operationsCount));

		// Add base fuel tooltip stack name for tools and armor
		if (Utils.isToolOrArmor(stack)) addBasicTooltip(stack, lines);

		insert(stack, lines, List.of(
			TextUtils.itemTooltipLine("fuel.time", time),
			TextUtils.itemTooltipLine("fuel.items", operations)
		));
	}

	/// Add a tooltip with the vanilla discs properties.
	private static void addEnhancedDiscsTooltip(ItemStack stack, List<Component> lines) {
		// Removes every vanilla line whose key starts with "jukebox_song.", since recordInfo
		// writes the song details itself.
		removeText(lines, "jukebox_song.");
		insert(stack, lines, recordInfo(stack));
	}

	private static void addJukeboxTooltip(ItemStack stack, CompoundTag tag, List<Component> lines) {
		// A jukebox item without a RecordItem tag, or one whose record fails to decode, keeps its
		// vanilla tooltip.
		if (!tag.contains("RecordItem")) return;

		CompoundTag recordNbt = tag.getCompound("RecordItem").get();
		ItemStack record = ItemStack.CODEC.parse(NbtOps.INSTANCE, recordNbt).result().orElse(ItemStack.EMPTY);
		if (record.isEmpty()) return;

		// The jukebox counts as playing when ticks_since_song_started is above zero. The elapsed
		// time is then appended in dark gray; the long value is cast to int for formatting.
		long ticksSinceStarted = tag.getLong("ticks_since_song_started").orElse(0L);
		boolean isPlaying = ticksSinceStarted > 0L;
		String ticks = " (" + Utils.formatTicks((int) ticksSinceStarted) + ")";
		Component time = isPlaying ? TextUtils.write(ticks, ChatFormatting.DARK_GRAY) : Component.empty();
		Component playing = TextUtils.trueFalse(isPlaying).append(time);

		List<Component> combined = Lists.newArrayList();

		combined.addAll(recordInfo(record));
		combined.add(TextUtils.itemTooltipLine("jukebox.playing", playing));
		insert(stack, lines, combined);
	}

	/// Write lines of information for music discs.
	private static List<Component> recordInfo(ItemStack record) {
		List<Component> list = Lists.newArrayList();
		JukeboxSong song = JukeboxSong.fromStack(record).get().value();

		// Get music disc metadata
		String desc = song.description().getString();
		// A song with an empty description produces no lines at all, not even length or output.
		if (desc.isEmpty()) return List.of();

		// Several Unicode dash characters, plus the ASCII hyphen. The first entry in this array
		// that appears anywhere in the description is used, whatever its position in the text.
		String[] separators = {
			"‐", "‑", "‒", "–", "—", "―", "−", "-", "﹣", "－"
		};
		String separator = Arrays.stream(separators)
			.filter(desc::contains)
			.findFirst()
			.orElse("");

		// Split the music disc song's description into composer and title; without a dash it is all
		// title and the composer is "-".
		String[] parts = separator.isEmpty() ? new String[] {"-", desc} : desc.split("\\s*" + Pattern.quote(separator) + "\\s*", 2);

		// Colorizable properties
		Component title = TextUtils.write(parts[1].trim(), ChatFormatting.YELLOW);
		Component composer = TextUtils.write(parts[0].trim(), ChatFormatting.LIGHT_PURPLE);
		// The song length in ticks goes through formatTicks, and comparator output is shown out of
		// 15.
		Component length = TextUtils.write(Utils.formatTicks(song.lengthInTicks()));
		Component output = TextUtils.write(song.comparatorOutput() + "/15");

		list.addAll(List.of(
			TextUtils.itemTooltipLine("record.title", title),
			TextUtils.itemTooltipLine("record.composer", composer),
			TextUtils.itemTooltipLine("record.length", length),
			TextUtils.itemTooltipLine("record.output", output)
		));

		return list;
	}

	/// Add a tooltip with nice texts for the banner and shield patterns.
	private static void addBannerTooltip(ItemStack stack, List<Component> lines) {
		BannerPatternLayers patterns = stack.get(DataComponents.BANNER_PATTERNS);
		if (patterns == null) return;

		List<BannerPatternLayers.Layer> layers = patterns.layers();
		boolean isShield = stack.getItem() instanceof ShieldItem;
		boolean hideShieldPatterns = config.patterns.hideShieldPatterns && isShield;
		boolean useInternalNames = config.patterns.internalNames;
		// At most six layers are handled. Vanilla lines for any layer past the sixth are neither
		// removed nor replaced.
		int maxLayers = Math.min(layers.size(), 6);

		// The vanilla lines of the listed patterns are removed before any of the mod's lines is
		// inserted, so a later layer with the same pattern cannot remove an earlier layer's line.
		// They are removed even when shield patterns are hidden; with hiding on, a shield ends up
		// with no pattern lines.
		for (int i = 0; i < maxLayers; i++) removeText(lines, layers.get(i).pattern().value().assetId().getPath());

		for (int i = 0; i < maxLayers; i++) {
			BannerPatternLayers.Layer layer = layers.get(i);
			// The asset path is used both for removing the vanilla line and, with internalNames,
			// as the shown name after underscores become spaces.
			Identifier id = layer.pattern().value().assetId();
			DyeColor color = layer.color();
			String path = id.getPath();

			// Line data
			Component prefix = TextUtils.write("#" + (i + 1) + ":");
			// The square is drawn in the dye's text color, between the layer number and the
			// pattern name.
			MutableComponent colorBox = TextUtils.write(" ■ ", color.getTextColor());
			Component patternText;

			if (useInternalNames) {
				String readableName = TextUtils.capTitle(path.replace("_", " "));
				patternText = TextUtils.write(readableName, ChatFormatting.GRAY);
			} else {
				String key = id.toShortLanguageKey();
				// Builds the vanilla banner pattern key from the pattern's short language key and
				// the dye id, and shows it in gray.
				patternText = TextUtils.translate("block.minecraft.banner.%s.%s".formatted(key, color.getId()), ChatFormatting.GRAY);
			}

			// Each layer is inserted separately before the same anchor, so lines keep their order
			// from #1 upward.
			if (!hideShieldPatterns) insert(stack, lines, TextUtils.tooltipLine(prefix).append(colorBox).append(patternText));
		}
	}

	/// Add a tooltip with the decorated pot contents.
	private static void addDecoratedPotTooltip(ItemStack stack, List<Component> lines) {
		List<Component> list = Lists.newArrayList();
		ItemContainerContents container = stack.get(DataComponents.CONTAINER);
		ItemStack item = container.copyOne();
		PotDecorations decorations = stack.get(DataComponents.POT_DECORATIONS);

		// Sherd sides are read in the order front, left, right, back, and this order is used for
		// lines #1 to #4.
		List<Optional<Item>> sherdList = List.of(decorations.front(), decorations.left(), decorations.right(), decorations.back());
		boolean emptySherds = sherdList.stream().allMatch(Optional::isEmpty);

		// A pot with no sherds on any side and no stored item keeps its vanilla tooltip.
		if (emptySherds && item.isEmpty()) return;

		// Removes every blank line in the whole tooltip, not only the pot's own.
		lines.removeIf(text -> text.getString().isBlank());

		// Remove sherd text lines
		for (Optional<Item> optional : sherdList) {
			// Removes vanilla sherd name lines by description id, then the brick line and the
			// vanilla item count line.
			optional.ifPresent(sherd -> removeText(lines, sherd.getDescriptionId()));
		}
		// Remove item text line
		removeText(lines, "item.minecraft.brick", "item.container.item_count");

		// Sherds
		if (!emptySherds) {
			// Reduces each sherd's description id to a short key, so
			// "item.minecraft.skull_pottery_sherd" becomes "skull". An empty side becomes "none".
			// The key then selects a block-property translation.
			List<String> keys = sherdList.stream()
				.map(opt -> opt.map(sherd -> sherd.getDescriptionId()
					.replace("item.minecraft.", "")
					.replace("_pottery_sherd", ""))
					.orElse("none"))
				.toList();
			List<Component> sherdTexts = List.of(
				TextUtils.transBlockProp("sherds." + keys.get(0)),
				TextUtils.transBlockProp("sherds." + keys.get(1)),
				TextUtils.transBlockProp("sherds." + keys.get(2)),
				TextUtils.transBlockProp("sherds." + keys.get(3))
			);

			for (int i = 0; i < 4; i++) {
				Component prefix = TextUtils.write("#" + (i + 1) + ": ");
				Component label = sherdTexts.get(i).copy().withStyle(ChatFormatting.GRAY);
				list.add(TextUtils.tooltipLine(prefix).append(label));
			}
		}

		// Inserted item
		if (!item.isEmpty()) {
			// The stored item is shown by its display name in green, followed by its count in dark
			// gray, for example " (x3)".
			Component name = item.getHoverName().copy().withStyle(ChatFormatting.GREEN);
			Component amount = TextUtils.write(" (x" + item.getCount() + ")", ChatFormatting.DARK_GRAY);
			Component text = TextUtils.itemTooltipLine("item", name).append(amount);

			list.add(text);
		}

		insert(stack, lines, list);
	}

	/// Add a tooltip with the item's food stats.
	private static void addFoodStatsTooltip(ItemStack stack, LocalPlayer player, List<Component> lines) {
		FoodProperties food = stack.get(DataComponents.FOOD);
		Consumable consumable = stack.get(DataComponents.CONSUMABLE);
		int hungerValue = food.nutrition();
		float saturationRestored = food.saturation();
		// The ratio is saturation per hunger point. For example, nutrition 4 with saturation 2.4
		// gives 0.6, which is shown in red with the "low" text.
		float saturationRatio = saturationRestored / hungerValue;
		ChatFormatting saturationColor = getSaturationColor(saturationRatio);
		Component nourishment = getNourishmentText(saturationRatio);
		Component hunger = TextUtils.write(String.valueOf(hungerValue), ChatFormatting.GREEN);
		// Shows the saturation restored with one decimal, followed by the ratio in brackets in its
		// color, for example "2.4 (0.6)".
		Component saturation = TextUtils.write(String.format(Locale.ROOT, "%.1f", saturationRestored), ChatFormatting.DARK_GREEN)
			.append(TextUtils.write(" (", ChatFormatting.DARK_GRAY))
			.append(TextUtils.write(String.format(Locale.ROOT, "%.1f", saturationRatio), saturationColor))
			.append(TextUtils.write(")", ChatFormatting.DARK_GRAY));

		insert(stack, lines, List.of(
			TextUtils.itemTooltipLine("food.hunger", hunger),
			TextUtils.itemTooltipLine("food.saturation", saturation),
			TextUtils.itemTooltipLine("food.nourishment", nourishment)
		));

		boolean isStew = stack.is(Items.SUSPICIOUS_STEW);
		boolean hasEffects = !consumable.onConsumeEffects().isEmpty();

		// The stew's effects are turned into effect instances. The vanilla duration and effect
		// lines are removed by key prefix, and the list is rebuilt with no chance shown.
		if (config.food.stewEffects && isStew) {
			SuspiciousStewEffects stew = stack.get(DataComponents.SUSPICIOUS_STEW_EFFECTS);
			List<MobEffectInstance> stewEffects = stew.effects().stream()
				.map(SuspiciousStewEffects.Entry::createEffectInstance)
				.toList();

			removeText(lines, "potion.withDuration", "effect.minecraft.");
			addEffectsTooltip(stack, lines, stewEffects,  null, false);
		}

		if (config.food.foodEffects && hasEffects) {
			// Each apply-status-effects consume effect inserts its own "effects" block carrying
			// its probability. Other kinds of consume effects add nothing.
			for (ConsumeEffect effect : consumable.onConsumeEffects()) {
				if (effect instanceof ApplyStatusEffectsConsumeEffect applyEffect) {
					float chance = applyEffect.probability();

					addEffectsTooltip(stack, lines, applyEffect.effects(), chance, true);
				}
			}
		}

		// The player's own hunger line goes last, after the food and effect blocks.
		if (config.food.playerHunger) addPlayerHungerText(stack, player, lines);
	}

	/// Get saturation color based on the modification ratio of the food item.
	private static ChatFormatting getSaturationColor(float ratio) {
		// Uses exact float equality for 2.4, 1.2 and 0.6. Only a ratio that computes to exactly
		// that float matches; 0.6 comes out of 2.4 / 4, for example. Values in [1.6, 2.4) are dark
		// green, and everything else is dark red.
		if (ratio == 2.4f) return ChatFormatting.GREEN;
		if (ratio >= 1.6f && ratio < 2.4f) return ChatFormatting.DARK_GREEN;
		if (ratio == 1.2f) return ChatFormatting.YELLOW;
		if (ratio == 0.6f) return ChatFormatting.RED;

		return ChatFormatting.DARK_RED;
	}

	/// Get nourishment text based on the modification ratio of the food item.
	private static Component getNourishmentText(float ratio) {
		// Uses the same thresholds and exact matches as getSaturationColor, so the text tier
		// always agrees with the ratio color.
		if (ratio == 2.4f) return TextUtils.itemTooltipLine("food.nourishment.super", TextUtils.empty());
		if (ratio >= 1.6f && ratio < 2.4f) return TextUtils.itemTooltipLine("food.nourishment.good", TextUtils.empty());
		if (ratio == 1.2f) return TextUtils.itemTooltipLine("food.nourishment.normal", TextUtils.empty());
		if (ratio == 0.6f) return TextUtils.itemTooltipLine("food.nourishment.low", TextUtils.empty());

		return TextUtils.itemTooltipLine("food.nourishment.poor", TextUtils.empty());
	}

	/// Add a tooltips with nice texts for the food effects.
	private static void addEffectsTooltip(ItemStack stack, List<Component> lines, List<MobEffectInstance> effects, @Nullable Float chance, boolean showChance) {
		// An empty effect list adds nothing, not even the header line.
		if (effects.isEmpty()) return;

		Component title = TextUtils.itemTooltipLine("effects", TextUtils.empty());
		List<Component> effectLines = Lists.newArrayList(title);

		for (MobEffectInstance instance : effects) {
			MobEffect effect = instance.getEffect().value();

			// Tooltip effect data
			Component name = effect.getDisplayName();
			Component duration = Utils.getStatusEffectDurationText(instance).copy().withStyle(ChatFormatting.DARK_GRAY);
			ChatFormatting color = Utils.getStatusEffectFormatting(effect);

			// Show the level of amplified effects from II to X
			if (instance.getAmplifier() >= 1 && instance.getAmplifier() <= 9) {
				int amp = instance.getAmplifier() + 1;
				Component amplifier = TextUtils.shifted(TextUtils.translate("enchantment.level." + amp));
				name = name.copy().append(amplifier);
			}

			// Status effect chance
			Component chanceText = Component.empty();
			// A chance is shown only when asked for and below 1. It is rounded to a whole percent,
			// so 0.333 shows as "[33%]", and a chance of 1 is hidden.
			if (showChance && chance != null && chance < 1.0f) {
				String percent = String.format("§c[%.0f%%]", chance * 100);
				chanceText = TextUtils.shifted(percent);
			}

			// The whole line takes the effect's formatting from getStatusEffectFormatting.
			Component line = TextUtils.shifted(name).append(duration).append(chanceText).withStyle(color);

			effectLines.add(line);
		}

		insert(stack, lines, effectLines);
	}

	/// Add a tooltip with the player's hunger stats.
	private static void addPlayerHungerText(ItemStack stack, LocalPlayer player, List<Component> lines) {
		int hunger = player.getFoodData().getFoodLevel();
		float saturation = player.getFoodData().getSaturationLevel();

		// Colored properties
		ChatFormatting hungerFormat = hunger <= 7 ? ChatFormatting.RED : (hunger <= 14 ? ChatFormatting.GOLD : ChatFormatting.GREEN);
		// Saturation shows green only when above zero.
		ChatFormatting saturationColor = saturation > 0.0F ? ChatFormatting.DARK_GREEN : ChatFormatting.RED;

		// Writable properties
		Component hungerText = TextUtils.write(String.valueOf(hunger), hungerFormat)
			.append(TextUtils.write("/", ChatFormatting.DARK_GRAY))
			.append(TextUtils.write("20", hungerFormat));
		Component saturationText = TextUtils.write(String.format(Locale.ROOT, "(%.1f)", saturation), saturationColor);
		Component finalText = Component.translatable("hud.item_tooltip.food.hunger_stats", hungerText, saturationText);

		insert(stack, lines, List.of(TextUtils.separator(), finalText));
	}


	/// Add a tooltip with the bee count and honey level of a beehive.
	private static void addBeehiveTooltip(ItemStack stack, List<Component> lines) {
		// The vanilla bee and honey lines are removed first. An empty hive with no honey therefore
		// ends with neither the vanilla lines nor new ones.
		removeText(lines, "container.beehive.bees", "container.beehive.honey");

		int beeCount = stack.get(DataComponents.BEES).bees().size();
		BlockItemStateProperties state = stack.get(DataComponents.BLOCK_STATE);
		// A block state without a honey level counts as 0.
		int honeyCount = Objects.requireNonNullElse(state.get(BlockStateProperties.LEVEL_HONEY), 0);

		Component beeLevel = TextUtils.write(beeCount + "/3");
		Component honeyLevel = TextUtils.write(honeyCount + "/5");

		if (beeCount == 0 && honeyCount == 0) return;

		insert(stack, lines, List.of(
			TextUtils.itemTooltipLine("beehive.bees", beeLevel),
			TextUtils.itemTooltipLine("beehive.honey", honeyLevel)
		));
	}

	/// Add a tooltip with the sign text given its NBT data.
	private static void addSignTooltip(ItemStack stack, CompoundTag tag, List<Component> lines) {
		// An empty tag, or a side without a messages list, adds nothing. The op warning is removed
		// only once the tag is non-empty.
		if (tag.isEmpty()) return;
		removeText(lines, "op_warning");

		// Holding shift shows the back side's text and the front is shown otherwise. The metadata
		// below reads the same side.
		String sideKey = Utils.isShiftDown() ? "back_text" : "front_text";
		Optional<CompoundTag> sideOpt = tag.getCompound(sideKey);

		if (sideOpt.isEmpty()) return;

		CompoundTag sideNbt = sideOpt.get();
		Optional<ListTag> messagesOpt = sideNbt.getList("messages");

		if (messagesOpt.isEmpty()) return;

		List<Component> combined = Lists.newArrayList();

		combined.addAll(getSignMessageLines(messagesOpt.get()));
		combined.addAll(getSignMetadata(sideNbt, tag));

		insert(stack, lines, combined);
	}

	private static List<Component> getSignMessageLines(ListTag messages) {
		List<Component> parsedLines = Lists.newArrayList();

		// Always builds four numbered lines. Missing or empty lines keep a dark gray prefix and no
		// text, while lines with text get the tooltip tag color.
		for (int i = 0; i < 4; i++) {
			MutableComponent lineText = Component.empty();
			boolean hasContent = false;

			if (i < messages.size()) {
				Tag element = messages.get(i);
				String text = "";

				// Supports both plain string lines and component lines with a color
				ChatFormatting color = null;

				// A plain string line is shown without color. A compound line uses its "text" and
				// "color" fields.
				if (element instanceof StringTag nbtStr) {
					text = nbtStr.asString().get();
				} else if (element instanceof CompoundTag message) {
					text = message.getString("text").orElse("");
					// A missing color, or one getByName cannot resolve, becomes white, because a
					// null result from the map step leaves the Optional empty.
					color = message.getString("color").map(ItemTooltip::getByName).orElse(ChatFormatting.WHITE);
				}

				if (!text.isEmpty()) {
					hasContent = true;
					lineText = Component.literal(text);

					// Apply the component's color, if any
					if (color != null) {
						lineText.setStyle(lineText.getStyle().withColor(color));
					}
				}
			}

			Style style = hasContent
				? Style.EMPTY.withColor(TextUtils.tooltipTagColor())
				: Style.EMPTY.withColor(ChatFormatting.DARK_GRAY);
			MutableComponent linePrefix = Component.literal("#" + (i + 1) + ": ").setStyle(style);

			parsedLines.add(Component.empty().append(linePrefix).append(lineText));
		}

		return parsedLines;
	}

	/// Like ChatFormatting.getByName() but also supports single-character legacy formatting codes.
	private static ChatFormatting getByName(String name) {
		if (name == null) return null;
		try {
			// First tries the enum name in upper case, so "dark_red" maps to DARK_RED. A
			// one-character name falls back to the legacy code lookup, and anything else gives
			// null.
			return ChatFormatting.valueOf(name.toUpperCase(Locale.ROOT));
		} catch (IllegalArgumentException e) {
			// Check if it's a single legacy code like "a" or "6"
			if (name.length() == 1) {
				return ChatFormatting.getByCode(name.charAt(0));
			}
		}
		return null;
	}

	private static List<Component> getSignMetadata(CompoundTag side, CompoundTag sign) {
		List<Component> metadata = Lists.newArrayList();

		// Check for booleans before requesting them
		Component glowing = side.contains("has_glowing_text")
			? TextUtils.trueFalse(side.getBoolean("has_glowing_text").get())
			: TextUtils.dash();
		Component color = side.contains("color")
			? TextUtils.write(TextUtils.capTitle(side.getString("color").get()))
			: TextUtils.dash();
		Component waxed = sign.contains("is_waxed")
			? TextUtils.trueFalse(sign.getBoolean("is_waxed").get(), true)
			: TextUtils.dash();

		// The hint names the side not currently shown: the front hint while shift is held, the
		// back hint otherwise.
		Component shift = TextUtils.translate(
			Utils.isShiftDown()
				? "hud.item_tooltip.sign.tooltip.front"
				: "hud.item_tooltip.sign.tooltip.back"
		);

		// Add nbt metadata and press shift to show text
		metadata.add(TextUtils.separator());
		metadata.add(TextUtils.itemTooltipLine("sign.nbt.glowing", glowing));
		metadata.add(TextUtils.itemTooltipLine("sign.nbt.color", color));
		metadata.add(TextUtils.itemTooltipLine("sign.nbt.waxed", waxed));

		// Check if back_text exists before adding separators
		if (sign.getCompound("back_text").isPresent()) {
			metadata.add(TextUtils.separator());
			metadata.add(shift);
		}

		return metadata;
	}

	/// Add a tooltip with the beacon tiers and selected effects given its NBT data.
	private static void addBeaconTooltip(ItemStack stack, CompoundTag tag, List<Component> lines) {
		if (tag.isEmpty()) return;

		// Beacon data
		int levels = tag.contains("Levels") ? tag.getInt("Levels").get() : 0;
		Component primary = getBeaconEffectText(tag, "primary_effect");
		Component secondary = getBeaconEffectText(tag, "secondary_effect");

		// Text data
		Component pyramidLevel = TextUtils.write(levels + "/4");
		Component effectsHeader = TextUtils.itemTooltipLine("effects", TextUtils.empty());

		Component effect1 = TextUtils.tooltipLine(TextUtils.write("#1: ")).append(primary);
		Component effect2 = TextUtils.tooltipLine(TextUtils.write("#2: ")).append(secondary);
		List<Component> list = Lists.newArrayList(List.of(
			TextUtils.itemTooltipLine("beacon.level", pyramidLevel),
			effectsHeader,
			effect1
		));

		// The secondary effect line is listed only for a full pyramid of level 4 or more.
		if (levels >= 4) list.add(effect2);

		insert(stack, lines, list);
	}

	/// Get the beacon's primary and secondary effect names from a Beacon tag and format them.
	private static Component getBeaconEffectText(CompoundTag tag, String effectKey) {
		Component dash = TextUtils.dash();

		// A missing effect key shows a dash. An unparsable or unregistered id shows a red "!
		// Invalid ID" text.
		if (!tag.contains(effectKey)) return dash;

		String effectId = tag.getString(effectKey).get();
		try {
			Identifier id = Identifier.parse(effectId);

			Optional<MobEffect> optional = BuiltInRegistries.MOB_EFFECT.getOptional(id);
			if (optional.isEmpty()) return TextUtils.write("! Invalid ID", ChatFormatting.RED);


			// Check whether the effect is beneficial or not to apply the color formatting
			MobEffect effect = optional.get();

			// The effect name is colored by getStatusEffectFormatting.
			ChatFormatting format = Utils.getStatusEffectFormatting(effect);
			MutableComponent text = TextUtils.translate(effect.getDescriptionId(), format);

			// Secondary effects other than Regeneration are shown as level II
			if (effectKey.equals("secondary_effect") && effect != MobEffects.REGENERATION.value()) {
				text.append(" II");
			}

			return text;
		} catch (Exception e) {
			// Do not return null, return a red text instead
			return TextUtils.write("! Invalid ID", ChatFormatting.RED);
		}
	}

	/// Add a tooltip for the spawner with the entity type, Spawner configuration and entity spawn potentials.
	private static void addSpawnerTooltip(ItemStack stack, CompoundTag tag, List<Component> lines) {
		// Spawners without a SpawnData entity id, as an empty spawner saves it, keep their vanilla
		// tooltip, op warning included.
		if (tag.isEmpty() || tag.getCompound("SpawnData").flatMap(data -> data.getCompound("entity")).flatMap(entity -> entity.getString("id")).isEmpty()) return;
		// Removes the op warning and every line whose component text holds "entity.", so the
		// vanilla entity lines go away.
		removeText(lines, "op_warning", "entity.");

		// Navigate to entity data
		List<Component> list = Lists.newArrayList();
		// These lookups rely on the check at the top of the method, which has already confirmed
		// the whole SpawnData.entity.id path.
		CompoundTag spawnData = tag.getCompound("SpawnData").get().getCompound("entity").get();
		String spawnDataId = spawnData.getString("id").get();
		String entityId = BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.parse(spawnDataId)).getDescriptionId();

		// Entity name
		Component entityName = TextUtils.translate(entityId).withStyle(ChatFormatting.LIGHT_PURPLE);

		// Base-Spawner tags that are hidden unless shift is held
		list.addAll(TextUtils.shiftedTooltip("hud.item_tooltip.spawner.entity", entityName, lines));
		// With shift held, the raw spawner settings and spawn potentials are listed; otherwise
		// only a separator and a hint to hold shift.
		if (Utils.isShiftDown()) {
			// Short NBT values are either present or "-"
			Function<String, Component> shortValue = key ->
				tag.getShort(key).map(s -> TextUtils.write(String.valueOf(s))).orElse(TextUtils.write("-"));

			// Spawner Tags
			Component spawnCount = shortValue.apply("SpawnCount");
			Component spawnRange = shortValue.apply("SpawnRange");
			Component spawnDelay = shortValue.apply("Delay");
			Component spawnMinDelay = shortValue.apply("MinSpawnDelay");
			Component spawnMaxDelay = shortValue.apply("MaxSpawnDelay");
			Component maxNearbyEntities = shortValue.apply("MaxNearbyEntities");
			Component requiredPlayerRange = shortValue.apply("RequiredPlayerRange");

			list.addAll(List.of(
				TextUtils.itemTooltipLine("spawner.spawn_count", spawnCount),
				TextUtils.itemTooltipLine("spawner.spawn_range", spawnRange),
				TextUtils.itemTooltipLine("spawner.spawn_delay", spawnDelay),
				TextUtils.itemTooltipLine("spawner.min_spawn_delay", spawnMinDelay),
				TextUtils.itemTooltipLine("spawner.max_spawn_delay", spawnMaxDelay),
				TextUtils.itemTooltipLine("spawner.max_nearby_entities", maxNearbyEntities),
				TextUtils.itemTooltipLine("spawner.required_player_range", requiredPlayerRange)
			));

			// List of potential spawned entities and their weight
			list.addAll(getSpawnPotentialsTexts(tag));
		} else list.addAll(List.of(TextUtils.separator(), TextUtils.translate("hud.item_tooltip.shift_tags")));

		insert(stack, lines, list);
	}

	/// Read the spawner's SpawnPotentials if present, add the entity name and formatted weight.
	private static List<Component> getSpawnPotentialsTexts(CompoundTag tag) {
		List<Component> list = Lists.newArrayList();
		Optional<ListTag> potentialNbtOpt = tag.getList("SpawnPotentials");

		// If no potentials exist, return an empty list and skip
		if (potentialNbtOpt.isEmpty() || potentialNbtOpt.get().isEmpty()) return list;

		ListTag potentialNbt = potentialNbtOpt.get();

		// Iterate over the NBT list of spawn potentials and retrieve their weight
		int totalWeight = 0;
		List<Integer> weights = Lists.newArrayListWithCapacity(potentialNbt.size()); // Sized to the total list size

		// The first pass collects each entry's weight, with 0 for a missing weight or an entry
		// that is not a compound, and sums them for the percentages.
		for (int i = 0; i < potentialNbt.size(); ++i) {
			// Get the weight from the NBT tag, or 0 when the entry or its weight is missing
			Optional<Integer> weightOpt = potentialNbt.getCompound(i)
				.flatMap(entry -> entry.getInt("weight"));

			// Get the actual integer from the Optional Container
			int w = weightOpt.orElse(0);
			weights.add(w);
			totalWeight += w;
		}

		// Add the spawn potentials separator header and iterate again
		list.add(TextUtils.itemTooltipLine("spawner.spawn_potentials", TextUtils.empty()));

		// The second pass skips entries with no entity id, but their weight still counts in the
		// total. For example, weights 3 and 1 show 75.0% and 25.0%, and a total of 0 shows "-".
		for (int i = 0; i < potentialNbt.size(); i++) {
			// Obtain the potential's entry, empty when it is not a compound
			Optional<CompoundTag> entryOpt = potentialNbt.getCompound(i);
			// An entry that is not a compound is skipped and gets no line.
			if (entryOpt.isEmpty()) continue;

			Optional<String> entityKeyOpt = entryOpt.flatMap(entry -> entry.getCompound("data"))
				.flatMap(data -> data.getCompound("entity"))
				.flatMap(entity -> entity.getString("id"))
				.map(id -> BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.parse(id)).getDescriptionId());

			if (entityKeyOpt.isEmpty()) continue;

			// We can use get() on the Optional now as it is guaranteed to hold a value
			String entityKey = entityKeyOpt.get();

			int weightValue = weights.get(i);
			String percentage = (totalWeight > 0)
				? String.format("%.1f%%", (weightValue * 100.0) / totalWeight)
				: "-";
			String weight = String.valueOf(weightValue);
			Component weightText = Component.translatable("hud.item_tooltip.spawner.spawn_potentials.weight", weight, percentage).withStyle(ChatFormatting.DARK_GRAY);
			// Each potential is an indented line with the entity name in light purple, followed by
			// its weight and percentage in dark gray.
			Component name = CommonComponents.space().append(TextUtils.translate(entityKey, ChatFormatting.LIGHT_PURPLE)).append(weightText);

			list.add(name);
		}

		return list;
	}

	/// Get the line number where an item's stack appears in the list of lines.
	private static int getLinePos(ItemStack stack, List<Component> lines) {
		// Searches from the bottom for the last line whose displayed text holds the item's
		// registry id, such as "minecraft:compass". Inserting at that index puts the new lines
		// just above it. With no such line, the result is the list size, which appends.
		String itemId = BuiltInRegistries.ITEM.getKey(stack.getItem()).toString();

		for (int i = lines.size() - 1; i >= 0; i--) {
			if (lines.get(i).getString().contains(itemId)) return i;
		}

		return lines.size(); // Inserts at the end of the list
	}

	/// Remove the specified line that matches the given text from a list of tooltip lines.
	private static void removeText(List<Component> lines, String... texts) {
		List<String> targets = List.of(texts);

		// Matches on each line's component toString rather than its displayed text, so translation
		// keys can be matched. Every line holding any of the given substrings is removed, which
		// lets a prefix such as "effect.minecraft." remove a whole group.
		lines.removeIf(line -> targets.stream().anyMatch(line.toString()::contains));
	}

	/// Insert ItemStack-matched positioned text to the list of tooltip lines.
	private static void insert(ItemStack stack, List<Component> lines, Component text) {
		insert(stack, lines, List.of(text));
	}

	/// Insert ItemStack-matched positioned texts to the list of tooltip lines.
	private static void insert(ItemStack stack, List<Component> tooltipLines, List<Component> insertLines) {
		// Recomputes the anchor on each call, so successive inserts stack in call order above the
		// same id line.
		int pos = getLinePos(stack, tooltipLines);

		tooltipLines.addAll(pos, insertLines);
	}

	/// Clear the tooltip from the base lore and insert a simple ItemStack name with its namespace ID if enabled in Minecraft's options.
	private static void addBasicTooltip(ItemStack stack, List<Component> lines) {
		// Keeps only the display name. With advanced tooltips on, it also adds the id line and a
		// component count. That id line then becomes the anchor for the next insert; without it,
		// inserts append to the end.
		lines.clear();
		lines.add(stack.getHoverName());

		if (client.options.advancedItemTooltips) {
			lines.add(Component.literal(BuiltInRegistries.ITEM.getKey(stack.getItem()).toString()).withStyle(ChatFormatting.DARK_GRAY));

			int count = stack.getComponents().size();
			if (count > 0) {
				lines.add(Component.translatable("item.components", count).withStyle(ChatFormatting.DARK_GRAY));
			}
		}
	}
}
