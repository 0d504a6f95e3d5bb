// Stand-in for Minecraft (see README): a music disc's song.
package net.minecraft.world.item;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;

public record JukeboxSong(Component description, float lengthInSeconds, int comparatorOutput) {
	public int lengthInTicks() {
		return (int) Math.ceil(lengthInSeconds * 20.0F);
	}

	/**
	 * Vanilla's also takes a registry lookup to resolve the song.
	 */
	public static Optional<Holder<JukeboxSong>> fromStack(ItemStack stack) {
		return Optional.ofNullable(stack.get(DataComponents.JUKEBOX_PLAYABLE));
	}
}
