// Stand-in for Minecraft (see README): the network connection's packet averages.
package net.minecraft.network;

public class Connection {
	public float averageSentPackets, averageReceivedPackets;

	public float getAverageSentPackets() {
		return averageSentPackets;
	}

	public float getAverageReceivedPackets() {
		return averageReceivedPackets;
	}
}
