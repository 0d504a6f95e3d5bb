// Stand-in for Fabric API (see README): level rendering events.
package net.fabricmc.fabric.api.client.rendering.v1.level;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.renderer.state.level.BlockOutlineRenderState;

public final class LevelRenderEvents {
	public static final Event<Render> COLLECT_SUBMITS = new Event<>(), AFTER_TRANSLUCENT_FEATURES = new Event<>();
	public static final Event<BeforeBlockOutline> BEFORE_BLOCK_OUTLINE = new Event<>();

	public interface Render {
		void render(LevelRenderContext context);
	}

	/** Returns whether the vanilla outline is still drawn. */
	public interface BeforeBlockOutline {
		boolean beforeBlockOutline(LevelRenderContext context, BlockOutlineRenderState outline);
	}
}
