// Stand-in for Minecraft (see README): a block's shape, kept as its height in blocks.
package net.minecraft.world.phys.shapes;

public record VoxelShape(double height) {
	public static final VoxelShape EMPTY = new VoxelShape(0), BLOCK = new VoxelShape(1);

	public boolean isEmpty() {
		return height <= 0;
	}
}
