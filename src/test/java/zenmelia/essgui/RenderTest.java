/*
 * Tests the mod's world-render listeners by building a fake frame whose camera sits at the game
 * camera, calling every listener of an event with it, and parsing the strings the
 * `SubmitNodeCollector` records. `marks()` turns the overlay's line submissions back into block
 * coordinates, and `icons()` turns text submissions into icon names. Scans only rerun after game
 * time advances, so tests move `gameTime` forward before reading results again. Recorded positions
 * are camera-relative: the outline of block (1,63,0) comes out at (0.50, -2.62, -0.50), which puts
 * the camera at (0.5, 65.62, 0.5).
 */
package zenmelia.essgui;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import zenmelia.essgui.config.Data;

import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderEvents;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.state.level.BlockOutlineRenderState;
import net.minecraft.client.renderer.state.level.LevelRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.equine.Llama;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.decoration.Mannequin;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.junit.jupiter.api.Test;

class RenderTest extends ModTest {
	private static LevelRenderContext frame() {
		LevelRenderState state = new LevelRenderState();
		state.cameraRenderState.pos = client.gameRenderer.mainCamera().position();
		return new LevelRenderContext(state, new PoseStack(), new SubmitNodeCollector());
	}

	/**
	 * All listeners share one context, so `submitted` collects every listener's output in
	 * registration order.
	 */
	private static LevelRenderContext fire(Event<LevelRenderEvents.Render> event) {
		LevelRenderContext context = frame();
		event.listeners().forEach(listener -> listener.render(context));
		return context;
	}

	private static List<String> collect() {
		return fire(LevelRenderEvents.COLLECT_SUBMITS).submitNodeCollector().submitted;
	}

	/**
	 * Aims the crosshair hit at the entity before firing, so the label listener draws for that
	 * entity.
	 */
	private static List<String> label(LivingEntity entity) {
		client.hitResult = new EntityHitResult(entity);
		return fire(LevelRenderEvents.AFTER_TRANSLUCENT_FEATURES).submitNodeCollector().submitted;
	}

	private static <T extends LivingEntity> T named(T entity) {
		entity.customName = Component.literal("Bob");
		return entity;
	}

	/** Blocks with an X as "x,y,z", read back from the first vertex (x-.25, y+1.001-65.62, z-.25). */
	private static Set<String> marks() {
		// A `TreeSet` keeps the coordinates sorted and drops duplicate blocks.
		Set<String> marks = new TreeSet<>();
		for (String s : collect()) {
			if (!s.startsWith("lines")) continue;
			// `substring(8)` skips the 8 characters `lines [(`. Removing `)` and splitting on `, `
			// leaves the first vertex in `v[0]`, `v[1]` and `v[2]`; later vertices are ignored.
			String[] v = s.substring(8).replace(")", "").split(", ");
			// Worked example: vertex (1.75, -1.62, 1.75) becomes 2, 63, 2. An X lifted onto one
			// snow layer at y -1.50 gives 63.12, which still rounds to 63.
			marks.add(Math.round(Float.parseFloat(v[0]) + .25f) + "," + Math.round(Float.parseFloat(v[1]) + 64.62f) + "," + Math.round(Float.parseFloat(v[2]) + .25f));
		}
		return marks;
	}

	/**
	 * Passing `null` only advances time. The tests rely on 3 ticks being enough for the overlay
	 * scan to rerun.
	 */
	private static Set<String> rescan(int x, int y, int z, BlockState state) {
		if (state != null) client.level.setBlock(new BlockPos(x, y, z), state);
		client.level.gameTime += 3;
		return marks();
	}

	private static Set<String> icons() {
		Set<String> icons = new TreeSet<>();
		// Keeps the file name between the last `/` and `.png`, so a path ending in `/wheat.png`
		// gives `wheat`.
		for (String s : collect()) if (s.startsWith("text ")) icons.add(s.substring(s.lastIndexOf('/') + 1, s.indexOf(".png")));
		return icons;
	}

	private static BlockState aged(Block block, int age) {
		// Wheat ages run 0 to 7; the other crops used here take `AGE_3` (0 to 3). The top age is
		// the ripe one in `cropRipeness`.
		return block.defaultBlockState().setValue(block == Blocks.WHEAT ? BlockStateProperties.AGE_7 : BlockStateProperties.AGE_3, age);
	}

	@Test
	void blockOutline() {
		Data.cfg.vanilla.blockOutline.color = "#12345678";
		LevelRenderContext context = frame();
		context.levelState().blockOutlineRenderState = new BlockOutlineRenderState(new BlockPos(1, 63, 0), VoxelShape.BLOCK, false);
		// With a custom outline, the listener submits its own line and returns false. With
		// `custom` off, it returns true and submits nothing.
		assertFalse(LevelRenderEvents.BEFORE_BLOCK_OUTLINE.listeners().getFirst().beforeBlockOutline(context, context.levelState().blockOutlineRenderState));
		assertEquals(List.of("lines outline of VoxelShape[height=1.0] at (0.50, -2.62, -0.50) color #12345678 width 2.0"), context.submitNodeCollector().submitted);
		context.submitNodeCollector().submitted.clear();
		Data.cfg.vanilla.blockOutline.custom = false;
		assertTrue(LevelRenderEvents.BEFORE_BLOCK_OUTLINE.listeners().getFirst().beforeBlockOutline(context, context.levelState().blockOutlineRenderState));
		assertEquals(List.of(), context.submitNodeCollector().submitted);
	}

	@Test
	void healthLabel() {
		LevelRenderContext context = fire(LevelRenderEvents.AFTER_TRANSLUCENT_FEATURES);
		// The label is placed camera-relative. The empty pose stack shows that every push the
		// listener made was popped.
		assertEquals(List.of("text \"18 §c❤\" at (0.00, 0.83, 3.00) background #3F000000"), context.submitNodeCollector().submitted);
		assertTrue(context.poseStack().isEmpty());
	}

	@Test
	void darkSpotOverlay() {
		assertTrue(collect().stream().noneMatch(s -> s.startsWith("lines")));
		Data.cfg.misc.blockOverlay.enabled = true;
		// The X at the feet spans ±0.25 around the block centre, just above the top of block 63.
		assertTrue(collect().contains("lines [(-0.25, -1.62, -0.25), (0.25, -1.62, 0.25), (0.25, -1.62, -0.25), (-0.25, -1.62, 0.25)]"));
		Set<String> marks = marks();
		// The default radius of 8 marks 24 blocks in this world.
		assertEquals(24, marks.size());
		assertTrue(marks.contains("2,63,2"));
		assertFalse(marks.contains("-2,63,-2"));
	}

	@Test
	void ripeCrops() {
		// Moves `gameTime` forward by 1 to 101 onto a multiple of 101. From 3030, which is already
		// a multiple, it jumps a full 101 to 3131. Particles spawn there, and the check one tick
		// later shows no new ones.
		client.level.gameTime += 101 - client.level.gameTime % 101;
		assertEquals(Set.of("sweet_berries", "wheat"), icons());
		assertEquals(2, client.level.particles.size());
		client.level.gameTime++;
		collect();
		assertEquals(2, client.level.particles.size());
	}

	@Test
	void spawnBlockRules() {
		Data.cfg.misc.blockOverlay.enabled = true;
		// Water, a button or a lever on the block above removes the mark below, while one snow
		// layer keeps it.
		assertFalse(rescan(1, 64, 1, Blocks.WATER.defaultBlockState()).contains("1,63,1"));
		assertFalse(rescan(1, 64, 0, Blocks.STONE_BUTTON.defaultBlockState()).contains("1,63,0"));
		assertFalse(rescan(0, 64, 1, Blocks.LEVER.defaultBlockState()).contains("0,63,1"));
		assertTrue(rescan(-1, 64, 0, Blocks.SNOW.defaultBlockState()).contains("-1,63,0"));
		// canBeReplaced() holds for any snow, so two layers count too; only one layer lifts the X onto the snow.
		assertTrue(rescan(0, 64, -1, Blocks.SNOW.defaultBlockState().setValue(BlockStateProperties.LAYERS, 2)).contains("0,63,-1"));
		List<String> drawn = collect();
		assertTrue(drawn.stream().anyMatch(s -> s.startsWith("lines [(-1.25, -1.50, -0.25)")));
		assertTrue(drawn.stream().anyMatch(s -> s.startsWith("lines [(-0.25, -1.62, -1.25)")));
		// A block light of just 1 above (1,63,-1) is enough to drop its mark on the next scan.
		client.level.setBrightness(LightLayer.BLOCK, new BlockPos(1, 64, -1), 1);
		assertFalse(rescan(0, 0, 0, null).contains("1,63,-1"));
		assertTrue(rescan(-1, 65, -1, Blocks.STONE.defaultBlockState()).contains("-1,65,-1"));
		assertFalse(marks().contains("-1,63,-1"));
		// Radius 1 leaves only the block under the camera marked.
		Data.cfg.misc.blockOverlay.radius = 1;
		assertEquals(Set.of("0,63,0"), rescan(0, 0, 0, null));
		// A fresh Nether level with a solid block under the camera still yields no marks.
		Level nether = client.level = new Level(Level.NETHER);
		nether.setBlock(new BlockPos(0, 63, 0), Blocks.STONE.defaultBlockState());
		nether.gameTime = 1000;
		assertEquals(Set.of(), marks());
	}

	@Test
	void cropRipeness() {
		// Wheat at 6 and nether wart at 2 are one age short, so only beetroot at 3 shows. After
		// they ripen and 20 ticks pass, all three show.
		client.level.setBlock(new BlockPos(2, 64, 2), aged(Blocks.WHEAT, 6));
		client.level.setBlock(new BlockPos(-2, 64, 2), aged(Blocks.NETHER_WART, 2));
		client.level.setBlock(new BlockPos(0, 64, 2), aged(Blocks.BEETROOTS, 3));
		assertEquals(Set.of("beetroot"), icons());
		client.level.setBlock(new BlockPos(2, 64, 2), aged(Blocks.WHEAT, 7));
		client.level.setBlock(new BlockPos(-2, 64, 2), aged(Blocks.NETHER_WART, 3));
		client.level.gameTime += 20;
		assertEquals(Set.of("beetroot", "nether_wart", "wheat"), icons());
	}

	@Test
	void labelRules() {
		// An armor stand and a zero-health mob get no label. Health 0.4 shows as 1, so the value
		// is rounded up.
		assertEquals(List.of(), label(new ArmorStand(0.5, 64, 3.5)));
		LivingEntity zombie = new LivingEntity(EntityType.ZOMBIE, 0.5, 64, 3.5);
		zombie.health = 0;
		assertEquals(List.of(), label(zombie));
		zombie.health = 0.4f;
		assertTrue(label(zombie).getFirst().startsWith("text \"1 §c❤\" at (0.00, 0.83,"));
		// Heights differ by entity: a name lifts the zombie label from 0.83 to 1.13, and the
		// mannequin from 0.68 to 1.20.
		assertTrue(label(named(zombie)).getFirst().contains(" at (0.00, 1.13,"));
		assertTrue(label(new Player(0.5, 64, 3.5)).getFirst().contains(" at (0.00, 0.98,"));
		assertTrue(label(new Llama(0.5, 64, 3.5)).getFirst().contains(" at (0.00, 1.05,"));
		assertTrue(label(new Mannequin(0.5, 64, 3.5)).getFirst().contains(" at (0.00, 0.68,"));
		assertTrue(label(named(new Mannequin(0.5, 64, 3.5))).getFirst().contains(" at (0.00, 1.20,"));
	}
}
