// Stand-in for Minecraft (see README): text ready to draw.
package net.minecraft.util;

public record FormattedCharSequence(String text) {
}
