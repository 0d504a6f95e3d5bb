/*
 * Keeps a count of in-game days since the player last slept, for the awake days warning. On each
 * client tick, while the warning and its awake days option are on, it recomputes the count from
 * the player's local statistics and asks the server for fresh statistics about every 1200 ticks, a
 * minute at 20 ticks per second. getAwakeDays returns the last computed count, which stays at its
 * old value while the feature is off.
 */
package zenmelia.essgui.events;

import zenmelia.essgui.config.Data;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.game.ServerboundClientCommandPacket;
import net.minecraft.stats.Stats;

@SuppressWarnings("resource")
public class UpdateAwakeDays {
	private static int awakeDays = 0, tickCounter = 0;
	
	public static void registerEvent() {
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			var config = Data.cfg.warning;

			if (client.player == null || !config.enabled) return;

			if (config.awakeDays) {
				updateAwakeDays(client.player);
				// The client's statistics only change when the server sends them, so without this
				// request the count would stay stale.
				if (tickCounter++ >= 20 * 60) {
					tickCounter = 0;
					requestStats(client);
				}
			}
		});
	}
	
	private static void updateAwakeDays(LocalPlayer player) {
		int ticksSinceRest = player.getStats().getValue(Stats.CUSTOM.get(Stats.TIME_SINCE_REST));
		// Integer division by the 24000 ticks of an in-game day drops partial days: 50000 ticks
		// since rest gives 2.
		awakeDays = ticksSinceRest / (24 * 1000);
	}

	private static void requestStats(Minecraft client) {
		ClientPacketListener listener = client.getConnection();
		if (listener != null)
			listener.send(new ServerboundClientCommandPacket(
					ServerboundClientCommandPacket.Action.REQUEST_STATS));
	}
	
	public static int getAwakeDays() {
		return awakeDays;
	}
}
