// Stand-in for Minecraft (see README): the camera's position and rotation.
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;

public class Camera {
	public Vec3 position = new Vec3(0, 0, 0);
	public final Quaternionf rotation = new Quaternionf();

	public Vec3 position() {
		return position;
	}

	public Quaternionf rotation() {
		return rotation;
	}
}
