// Stand-in for Minecraft (see README): collects what a frame submits for drawing, as text, with camera-relative positions.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class SubmitNodeCollector {
	public final List<String> submitted = new ArrayList<>();

	public void submitCustomGeometry(PoseStack poseStack, RenderType type, CustomGeometryRenderer renderer) {
		VertexConsumer buffer = new VertexConsumer();
		renderer.render(poseStack.last(), buffer);
		submitted.add(type.name() + " " + buffer.vertices);
	}

	/**
	 * The translucent flag is dropped; only the text record is kept.
	 */
	public void submitShapeOutline(PoseStack poseStack, VoxelShape shape, RenderType type, int color, float width, boolean translucent) {
		submitted.add("%s outline of %s at %s color #%08X width %.1f".formatted(type.name(), shape, origin(poseStack), color, width));
	}

	public void submitText(PoseStack poseStack, float x, float y, FormattedCharSequence text, boolean seeThrough,
			Font.DisplayMode mode, int light, int color, int background, int outline) {
		// Keeps the text, pose origin and background; x, y, colour, light, mode and see-through
		// are dropped, though Minecraft draws with them.
		submitted.add("text \"%s\" at %s background #%08X".formatted(text.text(), origin(poseStack), background));
	}

	private static String origin(PoseStack poseStack) {
		Vector3f origin = poseStack.last().pose().transformPosition(new Vector3f());
		return "(%.2f, %.2f, %.2f)".formatted(origin.x, origin.y, origin.z);
	}

	public interface CustomGeometryRenderer {
		void render(PoseStack.Pose pose, VertexConsumer buffer);
	}

	/** Keeps each vertex's position; colour, normal, width, UV and light are accepted and dropped. */
	public static class VertexConsumer {
		public final List<String> vertices = new ArrayList<>();

		public VertexConsumer addVertex(Matrix4f matrix, float x, float y, float z) {
			Vector3f v = matrix.transformPosition(new Vector3f(x, y, z));
			vertices.add("(%.2f, %.2f, %.2f)".formatted(v.x, v.y, v.z));
			return this;
		}

		public VertexConsumer setColor(int argb) {
			return this;
		}

		public VertexConsumer setColor(int r, int g, int b, int a) {
			return this;
		}

		public VertexConsumer setNormal(float x, float y, float z) {
			return this;
		}

		public VertexConsumer setLineWidth(float width) {
			return this;
		}

		public VertexConsumer setUv(float u, float v) {
			return this;
		}

		public VertexConsumer setLight(int light) {
			return this;
		}
	}
}
