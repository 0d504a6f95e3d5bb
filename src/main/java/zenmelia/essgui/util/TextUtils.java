package zenmelia.essgui.util;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

/**
 * Shorthands for building the mod's texts and tooltip lines.
 */
public class TextUtils {
	public static MutableComponent translate(String key) {
		return Component.translatable(key);
	}

	public static MutableComponent translate(String key, ChatFormatting format) {
		return translate(key).withStyle(format);
	}

	public static MutableComponent write(String text) {
		return Component.literal(text);
	}

	public static MutableComponent write(String text, ChatFormatting format) {
		return write(text).withStyle(format);
	}

	public static MutableComponent write(String text, int rgb) {
		return write(text).withColor(rgb);
	}

	/// A gray label; the value appended after it keeps its own style.
	public static MutableComponent tooltipLine(Component label) {
		return Component.empty().append(label.copy().withStyle(ChatFormatting.GRAY));
	}

	public static MutableComponent tooltipLine(String key, Component value) {
		return tooltipLine(translate(key).append(": ")).append(value);
	}

	public static MutableComponent itemTooltipLine(String key, Component value) {
		return tooltipLine("hud.item_tooltip." + key, value);
	}

	public static Component transBlockProp(String key) {
		return translate("hud.block.properties." + key);
	}

	public static Component transClientProp(String key) {
		return translate("hud.client.properties." + key);
	}

	/// Indents by one space.
	public static MutableComponent shifted(Component text) {
		return write(" ").append(text);
	}

	public static Component shifted(String text) {
		return shifted(write(text));
	}

	/// "hud.item_tooltip.true"/"false", green for true and red for false.
	public static MutableComponent trueFalse(boolean value) {
		return trueFalse(value, false);
	}

	/// Inverted swaps the colours, for values where true is the bad case.
	public static MutableComponent trueFalse(boolean value, boolean inverted) {
		return translate("hud.item_tooltip." + value, value != inverted ? ChatFormatting.GREEN : ChatFormatting.RED);
	}

	/// Placeholder for a missing value.
	public static Component dash() {
		return write("-", ChatFormatting.DARK_GRAY);
	}

	public static Component empty() {
		return Component.empty();
	}

	/// An empty tooltip line.
	public static Component separator() {
		return Component.empty();
	}

	/// A header line followed by the indented value on its own line.
	public static List<Component> shiftedTooltip(String key, Component value, List<Component> lines) {
		return List.of(tooltipLine(key, empty()), shifted(value));
	}

	/// "light blue" → "Light Blue"
	public static String capTitle(String text) {
		return Arrays.stream(text.split(" "))
				.map(w -> w.isEmpty() ? w : Character.toUpperCase(w.charAt(0)) + w.substring(1))
				.collect(Collectors.joining(" "));
	}

	public static String str(int value) {
		return String.valueOf(value);
	}

	public static int tooltipTagColor() {
		return ChatFormatting.GOLD.getColor();
	}
}
