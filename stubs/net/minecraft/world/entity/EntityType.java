// Stand-in for Minecraft (see README): entity kinds with their height, registered by id.
package net.minecraft.world.entity;

import net.minecraft.core.registries.BuiltInRegistries;

/**
 * Each kind registers itself when built and carries only its height.
 */
public final class EntityType {
	public static final EntityType PIG = new EntityType("pig", 0.9f), ZOMBIE = new EntityType("zombie", 1.95f),
			SKELETON = new EntityType("skeleton", 1.99f), CREEPER = new EntityType("creeper", 1.7f),
			PLAYER = new EntityType("player", 1.8f), ARMOR_STAND = new EntityType("armor_stand", 1.975f),
			LLAMA = new EntityType("llama", 1.87f), RABBIT = new EntityType("rabbit", 0.5f),
			COPPER_GOLEM = new EntityType("copper_golem", 0.98f), MANNEQUIN = new EntityType("mannequin", 1.8f);
	private final String path;
	final float height;

	private EntityType(String path, float height) {
		this.path = path;
		this.height = height;
		BuiltInRegistries.ENTITY_TYPE.register(path, this);
	}

	public String getDescriptionId() {
		return "entity.minecraft." + path;
	}
}
