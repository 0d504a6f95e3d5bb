/*
 * Builds the performance text shown by the HUD: CPU load, memory use, latency and packet rates. A
 * client tick handler reads the prefix style and color option on every tick, and once every 20
 * ticks rebuilds each string whose option is enabled. Each update method formats its value with an
 * optional translated prefix and § color codes into a volatile field, and the getters return the
 * last built string. A string whose option is off keeps its last value, or stays empty if it was
 * never built.
 */
package zenmelia.essgui.events;

import com.sun.management.OperatingSystemMXBean;

import java.lang.management.ManagementFactory;

import zenmelia.essgui.config.Data;
import zenmelia.essgui.util.TextUtils;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;

public class UpdatePerfStrings {
    /**
     * Shared by all the update methods and refreshed each tick from the config before any of them
     * runs.
     */
    private static boolean isComplete, isShortened, isColoredText;
    private static int tickCounter = 0;

    private static volatile String
            cpuUsage = "",
            memoryUsage = "",
            clientLatency = "",
            networkStats = "";
    private static float
            packetsSent = 0f,
            packetsReceived = 0f;

    public static void registerEvent() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            var config = Data.cfg.client;

            if (client.player == null || client.getConnection() == null)
                return;

            if (!config.enabled || !config.performance.enabled)
                return;

            String prefStyle = config.prefixStyle;

            // A style containing both words uses the complete prefix, because each update method
            // checks isComplete first.
            isComplete = prefStyle.contains("complete");
            isShortened = prefStyle.contains("short");
            isColoredText = config.colored;

            if (++tickCounter >= 20) {
                tickCounter = 0;

                if (config.performance.cpu)
                    updateCpuUsage();

                if (config.performance.memory)
                    updateMemoryUsage();

                if (config.performance.latency)
                    updateClientLatency(client);

                if (config.performance.packets)
                    updateNetworkStats(client);
            }
        });
    }

    private static void updateCpuUsage() {
        var osBean = ManagementFactory.getPlatformMXBean(OperatingSystemMXBean.class);
        // The load is a fraction, so 0.53 becomes 53; the cast drops the decimals.
        int cpuPercent = (int) (osBean.getCpuLoad() * 100);

        String prefix = "";
        if (isComplete) {
            prefix = TextUtils.transClientProp("cpu").getString();
        } else if (isShortened) {
            prefix = TextUtils.transClientProp("cpu_prefix").getString();
        }

        String color = "§7";
        if (isColoredText) {
            // Below 46 is dark green, 46 to 75 gold, and 76 or more red; gray is used when
            // coloring is off.
            color = cpuPercent < 46 ? "§2" : cpuPercent < 76 ? "§6" : "§c";
        }

        cpuUsage = "%s§r%s%%".formatted(prefix, color + cpuPercent);
    }

    private static void updateMemoryUsage() {
        // toOneDecimalGB converts both byte counts for display.
        long maxBytes = Runtime.getRuntime().maxMemory();
        // Used memory is the allocated heap minus its free part, measured against the maximum
        // heap, not the allocated size: 2 GiB used of an 8 GiB maximum gives 25%.
        long usedBytes = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();

        long usedPercent = 100 * usedBytes / maxBytes;

        String usedGB = toOneDecimalGB(usedBytes);
        String maxGB = toOneDecimalGB(maxBytes);

        String prefix = "";
        if (isComplete) {
            prefix = TextUtils.transClientProp("memory").getString();
        } else if (isShortened) {
            prefix = TextUtils.transClientProp("memory_prefix").getString();
        }

        String color = "§7";
        if (isColoredText) {
            color = usedPercent < 46 ? "§2" : usedPercent < 76 ? "§6" : "§c";
        }

        memoryUsage = "%s§r%s%d%%§r (%s/%sGB)"
                        .formatted(prefix, color, usedPercent, usedGB, maxGB);
    }

    /**
     * Converts bytes to GiB rounded to one decimal: 1610612736 bytes gives 1.5.
     */
    private static String toOneDecimalGB(long value) {
        double v = value / 1024.0 / 1024.0 / 1024.0;
        return String.valueOf(Math.round(v * 10) / 10.0);
    }

    private static void updateClientLatency(Minecraft client) {
        ClientPacketListener connection = client.player.connection;

        PlayerInfo playerInfo = connection.getPlayerInfo(client.player.getUUID());
        // Without a tab list entry for the local player, the latency shows as 0.
        int latencyValue = (playerInfo != null) ? playerInfo.getLatency() : 0;

        String prefix = "";
        if (isComplete) {
            prefix = TextUtils.transClientProp("latency").getString();
        } else if (isShortened) {
            prefix = TextUtils.transClientProp("latency_prefix").getString();
        }

        String color = "§7";
        if (isColoredText) {
            // Latency up to 179 is green and anything higher red.
            color = latencyValue <= 179 ? "§2" : "§c";
        }

        String latencySuffix = TextUtils.transClientProp("latency_suffix").getString();
        clientLatency = "%s§r%s%d%s".formatted(prefix, color, latencyValue, latencySuffix);
    }

    private static void updateNetworkStats(Minecraft client) {
        var connection = client.getConnection().getConnection();
        packetsSent = connection.getAverageSentPackets();
        packetsReceived = connection.getAverageReceivedPackets();

        String prefix = "";
        if (isComplete) {
            prefix = TextUtils.transClientProp("network").getString();
        } else if (isShortened) {
            prefix = TextUtils.transClientProp("network_prefix").getString();
        }

        String arrowUp = isColoredText
                ? "§c↑§r"
                : "↑";
        String arrowDown = isColoredText
                ? "§2↓§r"
                : "↓";

        // The averages are rounded to whole packets, sent first with the up arrow and received
        // second with the down arrow.
        String packets = "%.0f %s %.0f %s".formatted(packetsSent, arrowUp, packetsReceived, arrowDown);

        networkStats = "%s§r%s".formatted(prefix, packets);
    }

    public static String getCpuUsage() {
        return cpuUsage;
    }

    public static String getMemoryUsage() {
        return memoryUsage;
    }

    public static String getClientLatency() {
        return clientLatency;
    }

    public static String getNetworkStats() {
        return networkStats;
    }
}
