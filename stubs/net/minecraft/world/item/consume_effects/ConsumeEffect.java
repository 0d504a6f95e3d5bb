// Stand-in for Minecraft (see README): an effect of consuming an item.
package net.minecraft.world.item.consume_effects;

public interface ConsumeEffect {
}
