package zenmelia.essgui.gui.screen;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import zenmelia.essgui.util.TextUtils;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.Entity;

/**
 * Lists the entity types loaded in the client level with their counts, most first.
 */
public class LoadedEntitiesScreen extends ChildScreen {

	public LoadedEntitiesScreen(Screen parent) {
		super("hud.screen.loaded_entities", parent);
	}

	@Override
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
		super.render(graphics, mouseX, mouseY, delta);

		// Counted by translation key; the TreeMap plus a stable sort orders equal counts by key.
		Map<String, Integer> counts = new TreeMap<>();
		for (Entity entity : minecraft.level.entitiesForRendering())
			counts.merge(entity.getType().getDescriptionId(), 1, Integer::sum);

		List<Map.Entry<String, Integer>> entries = new ArrayList<>(counts.entrySet());
		entries.sort(Map.Entry.<String, Integer>comparingByValue().reversed());

		int y = 24;
		for (var entry : entries) {
			graphics.drawString(font, TextUtils.translate(entry.getKey()).append(": " + entry.getValue()), 10, y, 0xFFFFFFFF);
			y += 9;
		}
	}
}
