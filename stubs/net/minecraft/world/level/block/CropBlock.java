// Stand-in for Minecraft (see README): a crop that grows up to its maximum age.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties.Property;

public class CropBlock extends Block {
	private final Property<Integer> age;
	private final int maxAge;

	public CropBlock(String id, Property<Integer> age, int maxAge) {
		super(id, age);
		this.age = age;
		this.maxAge = maxAge;
	}

	public int getAge(BlockState state) {
		return state.getValue(age);
	}

	public int getMaxAge() {
		return maxAge;
	}
}
