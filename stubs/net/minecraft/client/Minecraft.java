// Stand-in for Minecraft (see README): the client, holding the player, level, options and the open screen.
package net.minecraft.client;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	public LocalPlayer player;
	public Level level;
	public HitResult hitResult;
	public final Font font = new Font();
	public final Options options = new Options();
	public final Gui gui = new Gui();
	public final GameRenderer gameRenderer = new GameRenderer();
	public final LevelExtractor levelExtractor = new LevelExtractor();
	private final DeltaTracker deltaTracker = new DeltaTracker();

	public static Minecraft getInstance() {
		return INSTANCE;
	}

	public DeltaTracker getDeltaTracker() {
		return deltaTracker;
	}

	public ClientPacketListener getConnection() {
		return player == null ? null : player.connection;
	}

	public class Gui {
		public static final int WIDTH = 320, HEIGHT = 240;
		private Screen screen;

		public Screen screen() {
			return screen;
		}

		/** Opens the screen (null closes it): the screen is initialised and AFTER_INIT fires. */
		public void setScreen(Screen next) {
			screen = next;
			if (next == null) return;
			next.init(Minecraft.this, WIDTH, HEIGHT);
			ScreenEvents.AFTER_INIT.listeners().forEach(l -> l.afterInit(Minecraft.this, next, WIDTH, HEIGHT));
		}

		/** A key press on the open screen, followed by that screen's after-key-press listeners. */
		public void keyPressed(int key) {
			Screen current = screen;
			if (current == null) return;
			KeyEvent event = new KeyEvent(key);
			current.keyPressed(event);
			current.afterKeyPress.listeners().forEach(l -> l.afterKeyPress(current, event));
		}
	}

	public static class GameRenderer {
		private final Camera camera = new Camera();

		public Camera mainCamera() {
			return camera;
		}
	}

	/** How far the frame is into the current game tick, from 0 to 1, as the launcher or a test sets it. */
	public static class DeltaTracker {
		public float partialTick;

		public float getGameTimeDeltaPartialTick(boolean runsNormally) {
			return partialTick;
		}
	}

	public static class LevelExtractor {
		public int reloads;

		public void allChanged() {
			reloads++;
		}
	}
}
