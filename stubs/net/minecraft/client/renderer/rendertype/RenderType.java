// Stand-in for Minecraft (see README): a render type, by name.
package net.minecraft.client.renderer.rendertype;

public record RenderType(String name) {
}
