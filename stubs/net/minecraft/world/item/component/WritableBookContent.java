// Stand-in for Minecraft (see README): the pages of a book and quill.
package net.minecraft.world.item.component;

import java.util.List;

public record WritableBookContent(List<String> pages) {
}
