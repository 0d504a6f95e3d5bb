// Stand-in for Minecraft (see README): the sherds on a decorated pot's sides.
package net.minecraft.world.level.block.entity;

import java.util.Optional;

import net.minecraft.world.item.Item;

public record PotDecorations(Optional<Item> back, Optional<Item> left, Optional<Item> right, Optional<Item> front) {
}
