// Stand-in for Minecraft (see README): chat text with a literal or translated content, a style and siblings.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

/**
 * Text resolves through English files only, and withStyle just sets the format's colour, where
 * Minecraft uses the chosen language and also applies bold, italic and other formats.
 */
public class MutableComponent implements Component {
	private final String text, key, fallback;
	private final Object[] args;
	private final List<Component> siblings = new ArrayList<>();
	private Style style = Style.EMPTY;

	MutableComponent(String text, String key, String fallback, Object... args) {
		this.text = text;
		this.key = key;
		this.fallback = fallback;
		this.args = args;
	}

	public MutableComponent append(Component sibling) {
		siblings.add(sibling);
		return this;
	}

	public MutableComponent append(String literal) {
		return append(Component.literal(literal));
	}

	public MutableComponent withStyle(ChatFormatting format) {
		return setStyle(style.withColor(format));
	}

	public MutableComponent withColor(int rgb) {
		return setStyle(style.withColor(rgb));
	}

	public MutableComponent setStyle(Style style) {
		this.style = style;
		return this;
	}

	@Override
	public Style getStyle() {
		return style;
	}

	@Override
	public MutableComponent copy() {
		MutableComponent copy = new MutableComponent(text, key, fallback, args).setStyle(style);
		copy.siblings.addAll(siblings);
		return copy;
	}

	@Override
	public String getString() {
		StringBuilder out = new StringBuilder(key == null ? text : Language.translate(key, fallback, args));
		siblings.forEach(sibling -> out.append(sibling.getString()));
		return out.toString();
	}

	@Override
	public String toString() {
		String content = key == null ? "literal{" + text + "}" : "translation{key='" + key + "', args=" + Arrays.toString(args) + "}";
		return content + (siblings.isEmpty() ? "" : ", siblings=" + siblings) + (style.color() == null ? "" : ", color=" + style.color());
	}
}
