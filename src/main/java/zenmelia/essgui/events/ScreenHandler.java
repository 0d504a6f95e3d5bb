/*
 * Lets the configuration menu key open the main menu while another screen is open, passing that
 * screen as the parent. A key listener is attached to each screen as it is initialized, and
 * pressing the key on the main menu itself does nothing.
 */
package zenmelia.essgui.events;

import zenmelia.essgui.gui.screen.MainMenuScreen;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenKeyboardEvents;

public class ScreenHandler {
    public static void registerEvent() {
        ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) ->
                ScreenKeyboardEvents.afterKeyPress(screen)
                        .register((currentScreen, keyInput) -> {

                            if (KeyMappings.configurationMenu.matches(keyInput)) {
                                if (currentScreen instanceof MainMenuScreen) return;

                                client.gui.setScreen(new MainMenuScreen(currentScreen));
                            }
                        }));
    }
}
