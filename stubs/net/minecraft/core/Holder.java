// Stand-in for Minecraft (see README): a registered value.
package net.minecraft.core;

public record Holder<T>(T value) {
}
