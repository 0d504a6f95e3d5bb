/*
 * Draws a coloured X on top of each nearby block whose top face is solid, whose two spaces above
 * have room, and whose space directly above has a block-light level of zero. The overlay is active
 * only when the feature is enabled and Utils.isOverworld() holds. registerEvent hooks render into
 * every COLLECT_SUBMITS level-render pass. render rebuilds a shared static set of positions at
 * most once per three game ticks, testing each position in a sphere around the player with
 * isValidSpawnBlock. On every frame it submits one cross per stored position through drawCrosses.
 * The cached level and the set are cleared whenever the client's level object changes, so
 * positions from the previous world are dropped.
 */
package zenmelia.essgui.events;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashSet;
import java.util.Set;

import zenmelia.essgui.config.ConfigData;
import zenmelia.essgui.config.Data;
import zenmelia.essgui.util.Utils;

import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderEvents;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.LeverBlock;
import net.minecraft.world.level.block.SnowLayerBlock;
import net.minecraft.world.level.block.TripWireHookBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.Vec3;

public class BlockLightOverlay {
    /**
     * The config object is captured once when the class loads, but its fields are read again on
     * every frame and every scan.
     */
    private static final ConfigData.MiscFeatures.BlockLightOverlay config = Data.cfg.misc.blockOverlay;
    private static final Minecraft client = Minecraft.getInstance();
    /**
     * Rescan period in game ticks. For example, at game time 100 with a last update at 98, the
     * difference is 2, so the cached set is reused.
     */
    private static final long TICK_INTERVAL = 3;
    /**
     * Resetting this to 0 on a level change forces a rescan on the next frame, provided game time
     * is at least 3.
     */
    private static long lastUpdateTick = 0;
    private static final Set<BlockPos> blocksToRender = new HashSet<>();
    /**
     * The level that the cached set belongs to. It is compared by reference with client.level to
     * detect a world change.
     */
    private static Level level;

    public static void registerEvent() {
        LevelRenderEvents.COLLECT_SUBMITS.register(BlockLightOverlay::render);
    }

    private static void render(LevelRenderContext context) {
        if (!config.enabled || client.player == null || client.level == null || !Utils.isOverworld()) return;

        Level newLevel = client.level;

        if (level != newLevel) {
            level = newLevel;
            lastUpdateTick = 0;
            blocksToRender.clear();
        }

        // Game time is used rather than a frame count, so the scan rate does not depend on frame
        // rate and several frames within one tick share the same set.
        long currentTick = level.getGameTime();
        if (currentTick - lastUpdateTick >= TICK_INTERVAL) {
            lastUpdateTick = currentTick;
            updateBlocksToRender();
        }

        if (blocksToRender.isEmpty()) return;

        // The camera position is needed because drawCrosses places each cross relative to the
        // camera.
        Camera camera = client.gameRenderer.mainCamera();
        Vec3 cameraPos = camera.position();
        PoseStack poseStack = context.poseStack();
        SubmitNodeCollector submitNodeCollector = context.submitNodeCollector();

        for (BlockPos blockPos : blocksToRender) {
            drawCrosses(poseStack, submitNodeCollector, blockPos, cameraPos);
        }
    }

    /**
     * Scans a cube of side 2r+1 and keeps only the positions within the sphere. With radius 8 that
     * is 17³ = 4913 positions per rescan.
     */
    private static void updateBlocksToRender() {
        blocksToRender.clear();
        LocalPlayer player = client.player;
        BlockPos playerPos = player.blockPosition();
        int radius = config.radius;
        int radiusSquared = Mth.square(radius);
        // One mutable position is reused for every probe to avoid an allocation per position. Only
        // positions that pass the test are copied.
        BlockPos.MutableBlockPos mutable = new BlockPos.MutableBlockPos();

        for (int dx = -radius; dx <= radius; dx++) {
            for (int dy = -radius; dy <= radius; dy++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    mutable.set(playerPos.getX() + dx, playerPos.getY() + dy, playerPos.getZ() + dz);

                    // For example, dx=3, dy=4, dz=0 gives a squared distance of 25, so the
                    // position is kept only when the radius is at least 5.
                    if (mutable.distSqr(playerPos) <= radiusSquared && isValidSpawnBlock(mutable)) {
                        blocksToRender.add(new BlockPos(mutable)); // Immutável para o Set
                    }
                }
            }
        }
    }

    /**
     * pos is the candidate floor block. The two positions above it are the space a mob would
     * occupy.
     */
    private static boolean isValidSpawnBlock(BlockPos pos) {
        BlockState base = level.getBlockState(pos);
        BlockPos above1 = pos.above();
        BlockPos above2 = above1.above();
        BlockState state1 = level.getBlockState(above1);
        BlockState state2 = level.getBlockState(above2);
        Block block1 = state1.getBlock();
        // Only the block-light layer of the space above is read, so sky light does not affect the
        // result.
        int light = level.getBrightness(LightLayer.BLOCK, above1);

        // Check if it is in a fluid
        if (level.getFluidState(above1).getType() != Fluids.EMPTY) return false;

        // Buttons, levers and tripwire hooks have no collision, but they are explicitly rejected
        // as occupants of the first space.
        boolean excludedBlocks = block1 instanceof ButtonBlock || block1 instanceof LeverBlock || block1 instanceof TripWireHookBlock;
        boolean solidGround = base.isFaceSturdy(level, pos, Direction.UP) && base.canOcclude();
        // The LAYERS read is reached only for snow layers, because && short-circuits. Only a
        // one-layer snow cover counts as passable here; thicker snow must pass the other tests.
        boolean thinSnow = block1 instanceof SnowLayerBlock && state1.getValue(BlockStateProperties.LAYERS) == 1;
        boolean noCollision1 = !excludedBlocks && (state1.isAir() || state1.getCollisionShape(level, above1).isEmpty() || state1.canBeReplaced() || thinSnow);
        boolean noCollision2 = state2.isAir() || state2.getCollisionShape(level, above2).isEmpty() || state2.canBeReplaced();
        boolean validAbove = noCollision1 && noCollision2;
        boolean darkEnough = light == 0;

        return solidGround && validAbove && darkEnough;
    }

    /**
     * blockPos is the floor block, so the cross is raised to its top face.
     */
    private static void drawCrosses(PoseStack poseStack, SubmitNodeCollector submitNodeCollector, BlockPos blockPos, Vec3 cameraPos) {
        BlockState stateAbove = level.getBlockState(blockPos.above());
        // The extra 0.001 lifts the lines just off the top face so they do not z-fight with it. A
        // one-layer snow cover is 1/8 block high, so 1.125 places the cross on the snow surface.
        double offset = 1.001f;

        if (stateAbove.getBlock() instanceof SnowLayerBlock && stateAbove.getValue(BlockStateProperties.LAYERS) == 1) offset = 1.125;

        // These are the block's corner coordinates relative to the camera. For example, block x 10
        // with camera x 9.5 gives 0.5.
        double x = blockPos.getX() - cameraPos.x;
        double y = blockPos.getY() - cameraPos.y + offset;
        double z = blockPos.getZ() - cameraPos.z;

        poseStack.pushPose();
        poseStack.translate(x, y, z);
        final int color = Utils.getColor(config.color);
        final float lineWidth = config.thickness;

        // Desenha o 'X' no chão
        submitNodeCollector.submitCustomGeometry(poseStack, RenderTypes.lines(), (pose, buffer) -> {
            var matrix = pose.pose();
            // The lines render type joins vertices in pairs, so these four vertices make two
            // diagonals across the middle half of the block. They run from (0.25,0.25) to
            // (0.75,0.75) and from (0.75,0.25) to (0.25,0.75).
            buffer.addVertex(matrix, 0.25f, 0.0f, 0.25f).setColor(color).setNormal(0, 1, 0).setLineWidth(lineWidth);
            buffer.addVertex(matrix, 0.75f, 0.0f, 0.75f).setColor(color).setNormal(0, 1, 0).setLineWidth(lineWidth);
            buffer.addVertex(matrix, 0.75f, 0.0f, 0.25f).setColor(color).setNormal(0, 1, 0).setLineWidth(lineWidth);
            buffer.addVertex(matrix, 0.25f, 0.0f, 0.75f).setColor(color).setNormal(0, 1, 0).setLineWidth(lineWidth);
        });

        // Popping the pose keeps each translation from adding onto the next cross.
        poseStack.popPose();
    }
}
