// Stand-in for Minecraft (see README): a client command sent to the server.
package net.minecraft.network.protocol.game;

public record ServerboundClientCommandPacket(Action action) {
	public enum Action {
		REQUEST_STATS
	}
}
