// Stand-in for Minecraft (see README): a player-list entry.
package net.minecraft.client.multiplayer;

public record PlayerInfo(int latency) {
	public int getLatency() {
		return latency;
	}
}
