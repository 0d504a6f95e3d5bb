// Stand-in for Minecraft (see README): chat text.
package net.minecraft.network.chat;

import net.minecraft.util.FormattedCharSequence;

/**
 * getVisualOrderText keeps only the plain string, dropping style, unlike Minecraft.
 */
public interface Component {
	static MutableComponent literal(String text) {
		return new MutableComponent(text, null, null);
	}

	static MutableComponent empty() {
		return literal("");
	}

	static MutableComponent translatable(String key, Object... args) {
		return new MutableComponent(null, key, null, args);
	}

	static MutableComponent translatableWithFallback(String key, String fallback) {
		return new MutableComponent(null, key, fallback);
	}

	String getString();

	MutableComponent copy();

	Style getStyle();

	default FormattedCharSequence getVisualOrderText() {
		return new FormattedCharSequence(getString());
	}
}
