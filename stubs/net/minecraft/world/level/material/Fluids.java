// Stand-in for Minecraft (see README): fluids; a block holds its fluid.
package net.minecraft.world.level.material;

public final class Fluids {
	public static final Fluid EMPTY = new Fluid("empty"), WATER = new Fluid("water");

	public record Fluid(String name) {
		public Fluid getType() {
			return this;
		}
	}
}
