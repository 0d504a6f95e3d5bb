/*
 * Tests the mod's key handlers by pressing key codes through the launcher's `Main` and then
 * checking the open screen, game options, player effects, config and the overlay message. Each
 * test starts from `ModTest`'s reset: no screen open, smooth lighting on, gamma 0.5 and FOV 70. So
 * the expected numbers here, such as 0.75 after one gamma step, are traced from those values.
 */
package zenmelia.essgui;

import static org.junit.jupiter.api.Assertions.*;

import zenmelia.essgui.config.Data;
import zenmelia.essgui.gui.screen.HudPositionScreen;
import zenmelia.essgui.gui.screen.LoadedEntitiesScreen;
import zenmelia.essgui.gui.screen.MainMenuScreen;
import zenmelia.essgui.gui.screen.options.CustomizeSectionsScreen;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.Main;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

import org.junit.jupiter.api.Test;

class KeyMappingsTest extends ModTest {
	/**
	 * Each code goes to `Main.press` in turn, so `press(333, 333)` is two separate presses, not a
	 * chord.
	 */
	static void press(int... keys) {
		for (int key : keys) Main.press(client, key);
	}

	/**
	 * Passes if the message's string form contains `key='<key>'` anywhere, so one message can
	 * satisfy several calls, for example both the option name and its on or off state.
	 */
	static void assertMessage(String key) {
		assertTrue(client.player.overlayMessage.toString().contains("key='" + key + "'"), client.player.overlayMessage::toString);
	}

	static double gamma() {
		return client.options.gamma().get();
	}

	@Test
	void menuKeyOpensTheMenuOrWithCtrlOrShiftTheHudScreens() {
		press(301);
		assertInstanceOf(MainMenuScreen.class, client.gui.screen());
		// Keys set here stay held, so the third press sees 340 and 341 together. `ModTest`
		// releases both before the next test.
		KeyMapping.set(340, true);
		press(301);
		assertInstanceOf(CustomizeSectionsScreen.class, client.gui.screen());
		KeyMapping.set(341, true);
		press(301);
		assertInstanceOf(HudPositionScreen.class, client.gui.screen());
	}

	@Test
	void menuKeyInsideAnotherScreenOpensTheMenuOverItOnce() {
		Screen other = new Screen(Component.literal("other")) {};
		client.gui.setScreen(other);
		// `keyPressed` goes through the open screen rather than `Main.press`. A second menu press
		// while the menu is open keeps the same instance, and 256 returns to the screen the menu
		// opened over.
		client.gui.keyPressed(301);
		Screen menu = client.gui.screen();
		assertInstanceOf(MainMenuScreen.class, menu);
		client.gui.keyPressed(301);
		assertSame(menu, client.gui.screen());
		client.gui.keyPressed(256);
		assertSame(other, client.gui.screen());
	}

	@Test
	void debugEntitiesKeyOpensTheList() {
		press(299);
		assertInstanceOf(LoadedEntitiesScreen.class, client.gui.screen());
	}

	@Test
	void smoothLightingKeyFlipsSavesAndReloads() {
		// Both counters add up across tests, so the test records a baseline and expects exactly
		// one more of each.
		int saves = client.options.saves, reloads = client.levelExtractor.reloads;
		press(298);
		assertFalse(client.options.ambientOcclusion().get());
		assertEquals(saves + 1, client.options.saves);
		assertEquals(reloads + 1, client.levelExtractor.reloads);
		assertMessage("options.smooth_lightning");
		assertMessage("hud.screen.off");
		press(298);
		assertTrue(client.options.ambientOcclusion().get());
		assertMessage("hud.screen.on");
	}

	@Test
	void gammaKeysStepByAQuarter() {
		// From the reset value 0.5, one step up gives 0.75, labelled 75%. Two steps down then give
		// 0.25.
		press(334);
		assertEquals(0.75, gamma());
		assertMessage("options.gamma_level");
		assertTrue(client.player.overlayMessage.toString().contains("75%"));
		press(333, 333);
		assertEquals(0.25, gamma());
	}

	@Test
	void nightVisionKeyAddsAndRemovesAnEndlessEffect() {
		press(297);
		assertTrue(client.player.getEffect(MobEffects.NIGHT_VISION).isInfiniteDuration());
		assertMessage("hud.screen.on");
		press(297);
		assertNull(client.player.getEffect(MobEffects.NIGHT_VISION));
		assertMessage("hud.screen.off");
	}

	@Test
	void overlayKeyFlipsAndSavesTheSetting() throws Exception {
		press(296);
		assertTrue(Data.cfg.misc.blockOverlay.enabled);
		assertTrue(StartTest.saved().misc.blockOverlay.enabled);
		assertMessage("options.block_light_overlay");
		press(296);
		assertFalse(StartTest.saved().misc.blockOverlay.enabled);
	}

	@Test
	void zoomHoldsTheLowestFovUntilReleased() {
		client.options.fov().set(85);
		int saves = client.options.saves;
		// The held key is checked across five ticks. After release, one tick is enough to restore
		// 85, and the save count shows the zoom FOV is never saved.
		KeyMapping.set(90, true);
		for (int i = 0; i < 5; i++) Main.tick(client);
		assertEquals(30, client.options.fov().get());
		KeyMapping.set(90, false);
		Main.tick(client);
		assertEquals(85, client.options.fov().get());
		assertEquals(saves, client.options.saves);
	}

	@Test
	void gammaStopsAtItsLimitsAndLabelsThem() {
		int saves = client.options.saves;
		// Pressing up at 1.0 and down at 0.0 leaves gamma as it was, with no overlay message and
		// no save. Then 0.0 up twice gives 0.5, labelled default; down twice gives 0.0, labelled
		// min; and 0.75 up once gives 1.0, labelled max.
		client.options.gamma().set(1.0);
		press(334);
		client.options.gamma().set(0.0);
		press(333);
		assertEquals(0.0, gamma());
		assertNull(client.player.overlayMessage);
		assertEquals(saves, client.options.saves);
		press(334, 334);
		assertMessage("options.gamma.default");
		press(333, 333);
		assertMessage("options.gamma.min");
		client.options.gamma().set(0.75);
		press(334);
		assertMessage("options.gamma.max");
	}

	@Test
	void timedNightVisionIsLeftAlone() {
		// A night vision effect with a finite 600-tick duration is kept as the same instance, and
		// the key only reports that it is active.
		MobEffectInstance timed = new MobEffectInstance(MobEffects.NIGHT_VISION, 600);
		client.player.addEffect(timed);
		press(297);
		assertSame(timed, client.player.getEffect(MobEffects.NIGHT_VISION));
		assertMessage("options.night_vision.active");
	}

	@Test
	void miscSwitchOffBlocksAllButTheMenuKey() {
		// Every result below is compared against `ModTest`'s reset values, which shows none of
		// these presses or the held 90 had any effect.
		Data.cfg.misc.enabled = false;
		KeyMapping.set(90, true);
		press(299, 298, 334, 297, 296);
		KeyMapping.set(90, false);
		assertNull(client.gui.screen());
		assertTrue(client.options.ambientOcclusion().get());
		assertEquals(0.5, gamma());
		assertEquals(70, client.options.fov().get());
		assertNull(client.player.getEffect(MobEffects.NIGHT_VISION));
		assertFalse(Data.cfg.misc.blockOverlay.enabled);
		press(301);
		assertInstanceOf(MainMenuScreen.class, client.gui.screen());
		// The held-back presses would fire in a later test.
		Data.cfg.misc.enabled = true;
		// Key 90 is already released, so this tick, with misc back on, is where the queued presses
		// get handled.
		Main.tick(client);
	}
}
