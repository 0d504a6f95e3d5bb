// Stand-in for Minecraft (see README): block state properties.
package net.minecraft.world.level.block.state.properties;

public final class BlockStateProperties {
	public static final Property<Integer> AGE_3 = new Property<>("age", 0), AGE_7 = new Property<>("age", 0),
			LAYERS = new Property<>("layers", 1), LEVEL_HONEY = new Property<>("honey_level", 0);

	/** Compared by identity, as two properties may share a name. */
	public static final class Property<T> {
		public final String name;
		public final T defaultValue;

		Property(String name, T defaultValue) {
			this.name = name;
			this.defaultValue = defaultValue;
		}

		@Override
		public String toString() {
			return name;
		}
	}
}
