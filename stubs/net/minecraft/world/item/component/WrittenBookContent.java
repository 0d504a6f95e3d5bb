// Stand-in for Minecraft (see README): a signed book.
package net.minecraft.world.item.component;

import java.util.List;

public record WrittenBookContent(Filterable<String> title, String author, int generation, List<String> pages, boolean resolved) {
	public record Filterable<T>(T raw) {
	}
}
