// Stand-in for Minecraft (see README): what a level frame draws from: the camera and the outlined block.
package net.minecraft.client.renderer.state.level;

import net.minecraft.world.phys.Vec3;

public class LevelRenderState {
	public BlockOutlineRenderState blockOutlineRenderState;
	public final CameraRenderState cameraRenderState = new CameraRenderState();

	public static class CameraRenderState {
		public Vec3 pos = new Vec3(0, 0, 0);
	}
}
