// Stand-in for Fabric API (see README): something drawn on the in-game HUD.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import net.minecraft.client.gui.GuiGraphics;

public interface HudElement {
	void render(GuiGraphics graphics, float tickDelta);
}
