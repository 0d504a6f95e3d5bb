// Stand-in for Minecraft (see README): a launcher that does the host's part: it loads the client entry points
// named in fabric.mod.json, sets up a small world, fires each event and prints what the mod produced.
package net.minecraft.client.main;

import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Optional;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderEvents;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.state.level.BlockOutlineRenderState;
import net.minecraft.client.renderer.state.level.LevelRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.LodestoneTracker;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class Main {
	/**
	 * Unlike Minecraft's Main, args is ignored and a fixed script runs in place of the game loop.
	 */
	public static void main(String[] args) throws Exception {
		start();
		Minecraft client = setUpWorld();

		section("Client ticks (one second)");
		for (int i = 0; i < 20; i++) tick(client);
		// Each HUD element is drawn once, after all twenty ticks, on a fresh GuiGraphics with
		// delta 0, not every frame.
		HudElementRegistry.ELEMENTS.values().forEach(element -> {
			GuiGraphics graphics = new GuiGraphics();
			element.render(graphics, 0);
			graphics.drawn.forEach(Main::print);
		});

		section("Key: toggle dark-spot overlay (F7)");
		press(client, 296);
		print("overlay message: " + client.player.overlayMessage.getString());

		section("Level frame");
		LevelRenderState state = new LevelRenderState();
		state.cameraRenderState.pos = client.gameRenderer.mainCamera().position();
		state.blockOutlineRenderState = new BlockOutlineRenderState(new BlockPos(1, 63, 0), VoxelShape.BLOCK, false);
		LevelRenderContext context = new LevelRenderContext(state, new PoseStack(), new SubmitNodeCollector());
		LevelRenderEvents.COLLECT_SUBMITS.listeners().forEach(l -> l.render(context));
		boolean vanillaOutline = LevelRenderEvents.BEFORE_BLOCK_OUTLINE.listeners().stream()
				.allMatch(l -> l.beforeBlockOutline(context, state.blockOutlineRenderState));
		LevelRenderEvents.AFTER_TRANSLUCENT_FEATURES.listeners().forEach(l -> l.render(context));
		context.submitNodeCollector().submitted.forEach(Main::print);
		print("vanilla outline drawn: " + vanillaOutline);
		client.level.particles.forEach(p -> print("particle " + p));

		section("Tooltips (advanced tooltips on)");
		client.options.advancedItemTooltips = true;
		ItemStack sword = new ItemStack(Items.DIAMOND_SWORD);
		sword.set(DataComponents.DAMAGE, 400);
		ItemStack compass = new ItemStack(Items.COMPASS);
		compass.set(DataComponents.LODESTONE_TRACKER, new LodestoneTracker(Optional.of(new GlobalPos(Level.OVERWORLD, new BlockPos(120, 70, -35)))));
		for (ItemStack stack : List.of(sword, compass, new ItemStack(Items.GOLDEN_APPLE), new ItemStack(Items.MUSIC_DISC_CAT), new ItemStack(Items.TURTLE_HELMET)))
			stack.getTooltipLines(true).forEach(line -> print(line.getString()));

		section("Key: main menu (F12)");
		press(client, 301);
		GuiGraphics graphics = new GuiGraphics();
		client.gui.screen().render(graphics, 0, 0, 0);
		graphics.drawn.forEach(Main::print);
	}

	/** Creates each client entry point that fabric.mod.json names and calls it. */
	public static void start() throws Exception {
		var json = Main.class.getClassLoader().getResource("fabric.mod.json");
		try (var in = new InputStreamReader(json.openStream(), StandardCharsets.UTF_8)) {
			// Fabric Loader also accepts entries as objects naming an adapter, and the
			// Class::member form; here each entry must be a class name with a public no-argument
			// constructor.
			for (var name : JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("client"))
				((ClientModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitializeClient();
		}
	}

	/** A player in the overworld on a dark stone floor lit at one corner, crops around, a zombie in the crosshair. */
	public static Minecraft setUpWorld() {
		Minecraft client = Minecraft.getInstance();
		Level level = client.level = new Level(Level.OVERWORLD);
		ClientPacketListener connection = new ClientPacketListener();
		LocalPlayer player = client.player = new LocalPlayer(connection, 0.5, 64, 0.5);
		connection.playerInfo.put(player.getUUID(), new PlayerInfo(42));
		connection.getConnection().averageSentPackets = 12;
		connection.getConnection().averageReceivedPackets = 30;
		player.getStats().setValue(Stats.CUSTOM.get(Stats.TIME_SINCE_REST), 80000);
		client.gameRenderer.mainCamera().position = new Vec3(0.5, 65.62, 0.5);
		for (int x = -2; x <= 2; x++)
			for (int z = -2; z <= 2; z++) level.setBlock(new BlockPos(x, 63, z), Blocks.STONE.defaultBlockState());
		level.setBrightness(LightLayer.BLOCK, new BlockPos(-2, 64, -2), 14);
		level.setBlock(new BlockPos(2, 64, 2), Blocks.WHEAT.defaultBlockState().setValue(BlockStateProperties.AGE_7, 7));
		level.setBlock(new BlockPos(2, 64, -2), Blocks.CARROTS.defaultBlockState().setValue(BlockStateProperties.AGE_7, 3));
		level.setBlock(new BlockPos(-2, 64, 2), Blocks.SWEET_BERRY_BUSH.defaultBlockState().setValue(BlockStateProperties.AGE_3, 3));
		LivingEntity zombie = new LivingEntity(EntityType.ZOMBIE, 0.5, 64, 3.5);
		zombie.health = 17.5f;
		level.addFreshEntity(zombie);
		level.addFreshEntity(player);
		level.gameTime = 1010;
		client.hitResult = new EntityHitResult(zombie);
		return client;
	}

	public static void tick(Minecraft client) {
		// A tick is only the end-of-tick listeners; the game's own tick work and START_CLIENT_TICK
		// do not run.
		ClientTickEvents.END_CLIENT_TICK.listeners().forEach(l -> l.onEndTick(client));
	}

	/** Presses the key for one tick, then releases it. */
	public static void press(Minecraft client, int key) {
		KeyMapping.set(key, true);
		tick(client);
		KeyMapping.set(key, false);
	}

	private static void section(String title) {
		System.out.println("\n== " + title);
	}

	private static void print(Object line) {
		System.out.println("  " + (line instanceof Component c ? c.getString() : line));
	}
}
