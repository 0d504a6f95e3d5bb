// Stand-in for Minecraft (see README): the lodestone a compass points to.
package net.minecraft.world.item.component;

import java.util.Optional;

import net.minecraft.core.GlobalPos;

public record LodestoneTracker(Optional<GlobalPos> target) {
}
