// Stand-in for Minecraft (see README): block state values stored on a block item.
package net.minecraft.world.item.component;

import java.util.Map;

import net.minecraft.world.level.block.state.properties.BlockStateProperties.Property;

public record BlockItemStateProperties(Map<Property<?>, Object> properties) {
	/// The stored value, or null when the property is not set.
	@SuppressWarnings("unchecked")
	public <T> T get(Property<T> property) {
		return (T) properties.get(property);
	}
}
