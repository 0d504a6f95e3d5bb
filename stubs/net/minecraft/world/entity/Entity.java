// Stand-in for Minecraft (see README): an entity: its kind, position and custom name.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.phys.Vec3;

/**
 * Height comes from the type alone; Minecraft's bounding-box height also follows pose and size.
 */
public class Entity {
	private final EntityType type;
	private final UUID uuid = UUID.randomUUID();
	public Vec3 position;
	public Component customName;

	public Entity(EntityType type, double x, double y, double z) {
		this.type = type;
		position = new Vec3(x, y, z);
	}

	public EntityType getType() {
		return type;
	}

	public UUID getUUID() {
		return uuid;
	}

	public Vec3 position() {
		return position;
	}

	public BlockPos blockPosition() {
		return new BlockPos((int) Math.floor(position.x), (int) Math.floor(position.y), (int) Math.floor(position.z));
	}

	public float getBbHeight() {
		return type.height;
	}

	public boolean hasCustomName() {
		return customName != null;
	}
}
