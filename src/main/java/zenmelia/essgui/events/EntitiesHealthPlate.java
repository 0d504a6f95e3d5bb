/*
 * Draws a floating health label above the living entity under the crosshair, after the level's
 * translucent features are rendered. The render callback reads the client's current hit result on
 * each frame, builds a "health ❤" text, and places it in world space above the entity. getYOffset
 * picks the label height so it clears the entity's name tag when one is shown. Nothing is drawn
 * when the health plate option is off, when the target is an armor stand, or when its rounded
 * health is zero or less.
 */
package zenmelia.essgui.events;

import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.Color;

import zenmelia.essgui.config.ConfigData;
import zenmelia.essgui.config.Data;

import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderEvents;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.equine.Llama;
import net.minecraft.world.entity.animal.golem.CopperGolem;
import net.minecraft.world.entity.animal.rabbit.Rabbit;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.decoration.Mannequin;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

@SuppressWarnings("deprecation")
public class EntitiesHealthPlate {
	private static final ConfigData.PointedEntity config = Data.cfg.entity;
	private static final Minecraft client = Minecraft.getInstance();

	@SuppressWarnings("UnstableApiUsage")
	public static void registerEvent() {
		LevelRenderEvents.AFTER_TRANSLUCENT_FEATURES.register((context) -> {
			// The option is read on every frame, so toggling it takes effect at once without
			// registering again.
			if (!config.healthPlate)
				return;

			if (client.hitResult instanceof EntityHitResult hit) {
				if (hit.getEntity() instanceof LivingEntity living) {
					if (living instanceof ArmorStand)
						return;

					// Rounding up keeps a sliver of health visible: 0.3 shows as 1, and only
					// health at or below zero hides the label.
					int health = Mth.ceil(living.getHealth());
					if (health <= 0)
						return;

					var label = Component.literal("%d §c❤".formatted(health));
					// Half the text width, negated, centers the label on the entity's vertical
					// axis.
					float labelX = -client.font.width(label) / 2f;
					final float offsetY = getYOffset(living);
					// The options' background opacity, scaled to 0..255 and shifted into the top
					// byte, becomes the alpha of a black background: 0.25 gives 63, or 0x3F000000.
					int background = (int) (client.options.getBackgroundOpacity(0.25f) * 255) << 24;

					Camera camera = client.gameRenderer.mainCamera();
					// The pose stack is relative to the camera, so the label's position is the
					// entity's world position minus the camera's.
					Vec3 entityPos = living.position().add(0, offsetY, 0), cameraPos = camera.position();
					double	renderX = entityPos.x - cameraPos.x,
							renderY = entityPos.y - cameraPos.y,
							renderZ = entityPos.z - cameraPos.z;

					PoseStack matrixStack = context.poseStack();
					matrixStack.pushPose();
					matrixStack.translate(renderX, renderY, renderZ);
					// Applying the camera rotation turns the text to face the viewer.
					matrixStack.mulPose(camera.rotation());
					// Shrinks font pixels to world scale, and the negative Y flips the text, which
					// is laid out downward, so it reads upright.
					matrixStack.scale(0.025f, -0.025f, 0.025f);
					context.submitNodeCollector().submitText(matrixStack, labelX, 0, label.getVisualOrderText(),
							true, Font.DisplayMode.NORMAL, 0xF000F0, Color.WHITE.getRGB(), background, 0);
					matrixStack.popPose();
				}
			}
		});

	}

	/**
	 * Returns the label height above the entity's feet from its bounding box height: a 1.8 tall
	 * entity gives 2.6 with the default offset, or 2.3 when it has no custom name. Copper golems,
	 * llamas, players and rabbits always use the raised offset; mannequins use their own offsets.
	 */
	private static float getYOffset(LivingEntity entity) {
		final float height = entity.getBbHeight();
		final float base = height + 0.8f;

		final boolean hasName = entity.hasCustomName();

		return switch (entity) {
			case Mannequin _ -> hasName ? height + 1.02f : height + 0.5f;

			case CopperGolem _ -> base;
			case Llama _ -> base;
			case Player _ -> base;
			case Rabbit _ -> base;
			default -> hasName ? base : height + 0.5f;
		};
	}
}
