/*
 * Marks fully grown crops near the player with a floating, camera-facing item icon and occasional
 * happy-villager particles. registerEvent hooks render into every COLLECT_SUBMITS pass. render
 * rescans a sphere around the player into a static set whenever 20 game ticks have passed or the
 * player has moved to another block. It then draws each stored position's icon if config.item is
 * set, and its particles if config.particles is set. render stores the current player and level in
 * static fields that the helper methods read, so the helpers depend on render having run first.
 */
package zenmelia.essgui.events;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;

import zenmelia.essgui.config.ConfigData;
import zenmelia.essgui.config.Data;

import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderEvents;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.Identifier;
import net.minecraft.util.LightCoordsUtil;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.NetherWartBlock;
import net.minecraft.world.level.block.SweetBerryBushBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;

public class CropsReadyIndicator {
    private static final ConfigData.MiscFeatures.CropsReadyIndicator config = Data.cfg.misc.cropsReady;
    private static final Minecraft client = Minecraft.getInstance();
    /**
     * Twenty game ticks is one second at the normal rate of 20 ticks per second.
     */
    private static final int UPDATE_INTERVAL = 20;
    private static final Identifier DEFAULT_ICON = Identifier.parse("minecraft:textures/item/wooden_hoe.png");
    private static final Set<BlockPos> harvestableBlocks = new HashSet<>();
    /**
     * Together with lastUpdateTick = 0, this makes the first frame rescan unless game time is
     * below 20 and the player stands at the origin.
     */
    private static BlockPos lastPlayerBlockPos = BlockPos.ZERO;
    private static long lastUpdateTick = 0;
    /**
     * Starting at -1 means the first frame seen at tick 0, which is a multiple of 101, still
     * counts as not yet rendered.
     */
    private static long lastRenderTick = -1;
    private static Player player;
    private static Level level;

    public static void registerEvent() {
        LevelRenderEvents.COLLECT_SUBMITS.register(CropsReadyIndicator::render);
    }

    private static void render(LevelRenderContext context) {
        if (!config.enabled || client.player == null || client.level == null) return;

        player = client.player;
        level = client.level;

        long currentTick = level.getGameTime();
        BlockPos playerPos = player.blockPosition();

        // Moving into a new block triggers an immediate rescan so the set follows the player. A
        // player standing still triggers a rescan about once per second.
        if (currentTick - lastUpdateTick >= UPDATE_INTERVAL || !playerPos.equals(lastPlayerBlockPos)) {
            lastUpdateTick = currentTick;
            lastPlayerBlockPos = playerPos;
            updateHarvestableBlocks(playerPos);
        }

        if (harvestableBlocks.isEmpty()) return;

        Camera camera = client.gameRenderer.mainCamera();
        Vec3 cameraPos = camera.position();
        PoseStack poseStack = context.poseStack();
        SubmitNodeCollector submitNodeCollector = context.submitNodeCollector();

        for (BlockPos blockPos : harvestableBlocks) {
            // The block state is read again each frame, so the icon reflects the block currently
            // at that position.
            if (config.item) drawHarvestIcon(poseStack, submitNodeCollector, level.getBlockState(blockPos), blockPos, cameraPos, camera.rotation(), currentTick);
            // Particles appear only on the first frame of game ticks that are multiples of 101, about
            // every 5 seconds at 20 ticks per second.
            if (config.particles && currentTick % 101 == 0 && currentTick != lastRenderTick) emitHarvestParticles(blockPos, 1);
        }
        // This is set after the loop so that, when several frames fall in the same tick, particles
        // are emitted only on the first of them.
        lastRenderTick = currentTick;
    }

    private static void updateHarvestableBlocks(BlockPos playerPos) {
        harvestableBlocks.clear();

        int radius = config.radius;
        Vec3 center = Vec3.atCenterOf(playerPos);
        // Distance is measured between block centres. For example, with radius 2, an offset of
        // (2,1,0) gives 4+1 = 5, which is greater than 4, so that block is skipped.
        double maxDistSq = radius * radius;
        BlockPos min = playerPos.offset(-radius, -radius, -radius);
        BlockPos max = playerPos.offset(radius, radius, radius);

        // betweenClosed yields one mutable position that is reused across iterations. That is why
        // each kept position is copied with immutable().
        for (BlockPos blockPos : BlockPos.betweenClosed(min, max)) {
            Vec3 blockCenter = Vec3.atCenterOf(blockPos);
            if (blockCenter.distanceToSqr(center) > maxDistSq) continue;
            BlockState state = level.getBlockState(blockPos);
            if (isHarvestable(state)) harvestableBlocks.add(blockPos.immutable());
        }
    }

    private static boolean isHarvestable(BlockState state) {
        Block block = state.getBlock();

        if (block instanceof CropBlock crop) {
            // Each crop reports its own maximum age through getMaxAge, so crops with different
            // growth stage counts are all handled here.
            return crop.getAge(state) >= crop.getMaxAge();
        }

        if (block instanceof SweetBerryBushBlock || block instanceof NetherWartBlock) {
            // getValue throws if the state lacks the property, so this check guards the read
            // below.
            if (!state.getProperties().contains(BlockStateProperties.AGE_3)) return false;
            return state.getValue(BlockStateProperties.AGE_3) >= 3;
        }

        return false;
    }

    private static void drawHarvestIcon(PoseStack poseStack, SubmitNodeCollector submitNodeCollector, BlockState state, BlockPos blockPos, Vec3 cameraPos, Quaternionf rotation, long currentTick) {
        // Adding the partial tick makes the bob move smoothly between ticks.
        float time = currentTick + client.getDeltaTracker().getGameTimeDeltaPartialTick(true);
        var rawBounce = Math.sin(time * 0.05) * 0.5;
        // rawBounce lies between -0.5 and 0.5. Squaring it and halving gives a lift between 0 and
        // 0.125 blocks. For example, at time ≈ 31.4, sin(1.57) ≈ 1, so rawBounce is 0.5 and the
        // bounce is 0.125. The squared sine repeats about every 63 ticks.
        double bounce = config.bounce ? rawBounce * rawBounce * 0.5 : 0;
        // Adding 0.5 to x and z centres the icon over the block. Adding 1.3 to y floats it above
        // the crop.
        final double x = blockPos.getX() - cameraPos.x + 0.5;
        final double y = blockPos.getY() - cameraPos.y + 1.3 + bounce;
        final double z = blockPos.getZ() - cameraPos.z + 0.5;

        poseStack.pushPose();
        poseStack.translate(x, y, z);
        // Applying the camera's rotation turns the quad to face the viewer.
        poseStack.mulPose(rotation);
        float scale = 0.015f;
        // A scale of 0.015 with a half-size of 16 gives a quad 0.48 blocks wide. The negative y
        // scale flips the vertical axis so that v = 0 lands at the top of the icon.
        poseStack.scale(scale, -scale, scale);

        // The world light at the crop is packed into the vertices, so the icon darkens with its
        // surroundings.
        final int light = LightCoordsUtil.getLightCoords(level, blockPos);
        final float halfSize = 16f;
        final RenderType renderType = RenderTypes.text(getHarvestIcon(state));
        submitNodeCollector.submitCustomGeometry(poseStack, renderType, (pose, buffer) -> {
            var matrix = pose.pose();
            // The four corners map the whole texture onto the quad with an opaque white tint, so
            // the texture's own colours show unchanged.
            buffer.addVertex(matrix, -halfSize, halfSize, 0f).setUv(0, 1).setLight(light).setColor(255, 255, 255, 255);
            buffer.addVertex(matrix, halfSize, halfSize, 0f).setUv(1, 1).setLight(light).setColor(255, 255, 255, 255);
            buffer.addVertex(matrix, halfSize, -halfSize, 0f).setUv(1, 0).setLight(light).setColor(255, 255, 255, 255);
            buffer.addVertex(matrix, -halfSize, -halfSize, 0f).setUv(0, 0).setLight(light).setColor(255, 255, 255, 255);
        });

        poseStack.popPose();
    }

    /**
     * Icons are looked up by block. Any other harvestable block, such as a CropBlock subclass not
     * listed here, falls back to DEFAULT_ICON.
     */
    private static final Map<Block, Identifier> VANILLA_CROPS = Map.of(
            Blocks.WHEAT,             Identifier.parse("minecraft:textures/item/wheat.png"),
            Blocks.CARROTS,           Identifier.parse("minecraft:textures/item/carrot.png"),
            Blocks.POTATOES,          Identifier.parse("minecraft:textures/item/potato.png"),
            Blocks.BEETROOTS,         Identifier.parse("minecraft:textures/item/beetroot.png"),
            Blocks.SWEET_BERRY_BUSH,  Identifier.parse("minecraft:textures/item/sweet_berries.png"),
            Blocks.NETHER_WART,       Identifier.parse("minecraft:textures/item/nether_wart.png")
    );

    private static Identifier getHarvestIcon(BlockState state) {
        return VANILLA_CROPS.getOrDefault(state.getBlock(), DEFAULT_ICON);
    }

    private static void emitHarvestParticles(BlockPos pos, int amount) {
        // Particles start at the top centre of the crop's block space.
        Vec3 spawnPosition = new Vec3(pos.getX() + 0.5, pos.getY() + 1.0, pos.getZ() + 0.5);

        for (int i = 0; i < amount; i++) {
            // Each particle is shifted by up to 0.2 in x and z so repeated emissions do not stack
            // on one point. It is spawned with zero velocity.
            double offsetX = ThreadLocalRandom.current().nextDouble(-0.2, 0.2);
            double offsetZ = ThreadLocalRandom.current().nextDouble(-0.2, 0.2);
            level.addParticle(ParticleTypes.HAPPY_VILLAGER, spawnPosition.x + offsetX, spawnPosition.y, spawnPosition.z + offsetZ, 0, 0, 0);
        }
    }
}
