/*
 * Small helpers for the tooltip and HUD code: colour parsing, key state, item checks, repair and
 * durability text, and tick-to-clock formatting. Several read Minecraft.getInstance().level and
 * therefore need a loaded level; without one they throw a NullPointerException.
 */
package zenmelia.essgui.util;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.FuelValues;

public class Utils {
	public static boolean isOverworld() {
		return Minecraft.getInstance().level.dimension().equals(Level.OVERWORLD);
	}

	/// "#RRGGBB" (made opaque) or "#AARRGGBB" to an ARGB int.
	public static int getColor(String color) {
		String hex = color.startsWith("#") ? color.substring(1) : color;
		// Parsed as a long so that eight digits above 7FFFFFFF fit; the cast keeps the low 32
		// bits. So "#66000000" gives 0x66000000, and "#FF0000" becomes 0xFFFF0000 once alpha is
		// added below. Empty or non-hex text throws NumberFormatException.
		int value = (int) Long.parseLong(hex, 16);
		return hex.length() <= 6 ? 0xFF000000 | value : value;
	}

	public static boolean isShiftDown() {
		return InputConstants.isKeyDown(340);
	}

	public static boolean isControlDown() {
		return InputConstants.isKeyDown(341);
	}

	public static FuelValues fuelValues() {
		return Minecraft.getInstance().level.fuelValues();
	}

	public static boolean isFuel(ItemStack stack) {
		return fuelValues().isFuel(stack);
	}

	public static boolean isMusicDisc(ItemStack stack) {
		return stack.has(DataComponents.JUKEBOX_PLAYABLE);
	}

	public static boolean isVanillaItem(Item item) {
		return BuiltInRegistries.ITEM.getKey(item).getNamespace().equals("minecraft");
	}

	public static boolean isFood(ItemStack stack) {
		return stack.has(DataComponents.FOOD);
	}

	public static boolean isToolOrArmor(ItemStack stack) {
		return stack.isDamageableItem();
	}

	/// True when the hovered tool/armor can be compared with a different one held in the main hand.
	public static boolean isPlayerItemComparable(ItemStack stack, LocalPlayer player) {
		ItemStack held = player.getMainHandItem();
		// Compared by identity: hovering the very stack in the main hand is excluded, but an equal
		// copy elsewhere still counts.
		return isToolOrArmor(stack) && isToolOrArmor(held) && held != stack;
	}

	public static int getRepairCost(ItemStack stack) {
		return stack.getOrDefault(DataComponents.REPAIR_COST, 0);
	}

	/// Anvil uses so far: the repair cost is 2^n - 1 after n uses.
	public static Component getPenaltyLevel(ItemStack stack) {
		// Shows the bit length of the cost: cost 0 gives 0, 1 gives 1, 3 gives 2 and 7 gives 3.
		return TextUtils.write(String.valueOf(32 - Integer.numberOfLeadingZeros(getRepairCost(stack))));
	}

	/// "remaining/max"
	public static Component getDurabilityTooltip(ItemStack stack) {
		int max = stack.getMaxDamage();
		return TextUtils.write((max - stack.getDamageValue()) + "/" + max);
	}

	/// Ticks as "h:mm:ss" at 20 ticks per second.
	public static String ticksToHours(long ticks) {
		long s = ticks / 20;
		// 4800 ticks are 240 s and print as 0:04:00; partial seconds are dropped by integer
		// division.
		return "%d:%02d:%02d".formatted(s / 3600, s / 60 % 60, s % 60);
	}

	/// Ticks as "m:ss".
	public static String formatTicks(int ticks) {
		int s = ticks / 20;
		// 1300 ticks give 65 s, printed as 1:05; minutes are not wrapped into hours.
		return "%d:%02d".formatted(s / 60, s % 60);
	}

	public static Component getStatusEffectDurationText(MobEffectInstance instance) {
		return TextUtils.write(instance.isInfiniteDuration() ? " (∞)" : " (" + formatTicks(instance.getDuration()) + ")");
	}

	public static ChatFormatting getStatusEffectFormatting(MobEffect effect) {
		// Any effect not marked beneficial, whether harmful or neutral, is shown in red.
		return effect.isBeneficial() ? ChatFormatting.BLUE : ChatFormatting.RED;
	}
}
