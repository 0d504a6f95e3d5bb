/*
 * Replaces the vanilla block outline with one whose colour and thickness come from config. When
 * the custom outline is off, the handler returns true so the vanilla outline is drawn. Otherwise
 * it submits the hit shape's outline itself and returns false to skip vanilla drawing.
 */
package zenmelia.essgui.events;

import com.mojang.blaze3d.vertex.PoseStack;

import zenmelia.essgui.config.ConfigData;
import zenmelia.essgui.config.Data;
import zenmelia.essgui.util.Utils;

import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderEvents;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.BlockOutlineRenderState;
import net.minecraft.client.renderer.state.level.LevelRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

public class BlockOutline {
    private static final ConfigData.VanillaHudChanges config = Data.cfg.vanilla;

    public static void registerEvent() {
        LevelRenderEvents.BEFORE_BLOCK_OUTLINE.register((context, hitResult) -> {
            if (!config.enabled || !config.blockOutline.custom) return true;

            LevelRenderState data = context.levelState();
            BlockOutlineRenderState outline = data.blockOutlineRenderState;
            // Returning false here suppresses the vanilla outline even though nothing is drawn.
            if (outline == null) return false;

            PoseStack stack = context.poseStack();
            Vec3 cam = data.cameraRenderState.pos;
            BlockPos pos = outline.pos();
            int color = Utils.getColor(config.blockOutline.color);
            int width = config.blockOutline.thickness;

            stack.pushPose();
            // The hit shape is in block-local coordinates, so the pose is moved to the block's
            // corner relative to the camera position.
            double x = pos.getX() - cam.x;
            double y = pos.getY() - cam.y;
            double z = pos.getZ() - cam.z;
            stack.translate(x, y, z);

            context.submitNodeCollector().submitShapeOutline(stack, hitResult.shape(), RenderTypes.lines(), color, width, hitResult.isTranslucent());
            stack.popPose();

            return false;
        });
    }
}
