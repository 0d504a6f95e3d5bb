// Stand-in for Minecraft (see README): a map's number.
package net.minecraft.world.level.saveddata.maps;

public record MapId(int id) {
}
