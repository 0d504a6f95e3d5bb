package zenmelia.essgui.util;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.TypedEntityData;

public class NbtUtils {
	/// A copy of the block entity data stored on the item, or null when it has none.
	public static CompoundTag readFromBlockEntity(ItemStack stack) {
		TypedEntityData<?> data = stack.get(DataComponents.BLOCK_ENTITY_DATA);
		return data == null ? null : data.copyTagWithoutId();
	}
}
