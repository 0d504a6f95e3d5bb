// Stand-in for Minecraft (see README): an integer block position, compared by value.
package net.minecraft.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class BlockPos {
	public static final BlockPos ZERO = new BlockPos(0, 0, 0);
	protected int x, y, z;

	public BlockPos(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public BlockPos(BlockPos pos) {
		this(pos.x, pos.y, pos.z);
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getZ() {
		return z;
	}

	public BlockPos offset(int dx, int dy, int dz) {
		return new BlockPos(x + dx, y + dy, z + dz);
	}

	public BlockPos above() {
		return offset(0, 1, 0);
	}

	/**
	 * Always a new copy; in Minecraft a plain BlockPos returns itself and only MutableBlockPos
	 * copies.
	 */
	public BlockPos immutable() {
		return new BlockPos(this);
	}

	public double distSqr(BlockPos other) {
		double dx = x - other.x, dy = y - other.y, dz = z - other.z;
		return dx * dx + dy * dy + dz * dz;
	}

	public String toShortString() {
		return x + ", " + y + ", " + z;
	}

	/** Every position in the box, handed out through one reused mutable position. */
	public static Iterable<BlockPos> betweenClosed(BlockPos a, BlockPos b) {
		int minX = Math.min(a.x, b.x), minY = Math.min(a.y, b.y), minZ = Math.min(a.z, b.z);
		int sizeX = Math.abs(a.x - b.x) + 1, sizeY = Math.abs(a.y - b.y) + 1, total = sizeX * sizeY * (Math.abs(a.z - b.z) + 1);
		return () -> new Iterator<>() {
			private final MutableBlockPos cursor = new MutableBlockPos();
			private int index;

			public boolean hasNext() {
				return index < total;
			}

			public BlockPos next() {
				if (index >= total) throw new NoSuchElementException();
				int i = index++;
				return cursor.set(minX + i % sizeX, minY + i / sizeX % sizeY, minZ + i / (sizeX * sizeY));
			}
		};
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof BlockPos p && p.x == x && p.y == y && p.z == z;
	}

	@Override
	public int hashCode() {
		return (y + z * 31) * 31 + x;
	}

	@Override
	public String toString() {
		// Gives BlockPos{1, 63, 0}; Minecraft's form is BlockPos{x=1, y=63, z=0}.
		return "BlockPos{" + toShortString() + "}";
	}

	public static class MutableBlockPos extends BlockPos {
		public MutableBlockPos() {
			super(0, 0, 0);
		}

		public MutableBlockPos set(int x, int y, int z) {
			this.x = x;
			this.y = y;
			this.z = z;
			return this;
		}
	}
}
