// Stand-in for Minecraft (see README): the render types the mod uses.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

public final class RenderTypes {
	public static RenderType lines() {
		return new RenderType("lines");
	}

	public static RenderType text(Identifier texture) {
		return new RenderType("text " + texture);
	}
}
