// Stand-in for Minecraft (see README): a typed registry key.
package net.minecraft.resources;

public record ResourceKey<T>(Identifier identifier) {
}
