// Stand-in for Minecraft (see README): named text colours as RGB.
package net.minecraft.network.chat;

public final class TextColor {
	public static final int GRAY = 0xAAAAAA;
}
