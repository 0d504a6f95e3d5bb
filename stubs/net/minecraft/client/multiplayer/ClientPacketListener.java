// Stand-in for Minecraft (see README): the link to the server: the player list and the packets sent.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.Connection;
import net.minecraft.network.protocol.game.ServerboundClientCommandPacket;

public class ClientPacketListener {
	private final Connection connection = new Connection();
	public final Map<UUID, PlayerInfo> playerInfo = new HashMap<>();
	public final List<ServerboundClientCommandPacket> sent = new ArrayList<>();

	public Connection getConnection() {
		return connection;
	}

	public PlayerInfo getPlayerInfo(UUID id) {
		return playerInfo.get(id);
	}

	public void send(ServerboundClientCommandPacket packet) {
		sent.add(packet);
	}
}
