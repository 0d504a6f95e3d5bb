// Stand-in for Minecraft (see README): shared text pieces.
package net.minecraft.network.chat;

public final class CommonComponents {
	public static MutableComponent space() {
		return Component.literal(" ");
	}
}
