// Stand-in for Minecraft (see README): the client's player: its connection, statistics and overlay message.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
	public final ClientPacketListener connection;
	private final Stats.StatsCounter stats = new Stats.StatsCounter();
	public Component overlayMessage;

	public LocalPlayer(ClientPacketListener connection, double x, double y, double z) {
		super(x, y, z);
		this.connection = connection;
	}

	public Stats.StatsCounter getStats() {
		return stats;
	}

	/**
	 * Only stored; Minecraft shows it above the hotbar for a few seconds.
	 */
	public void sendOverlayMessage(Component message) {
		overlayMessage = message;
	}
}
