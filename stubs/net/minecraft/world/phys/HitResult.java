// Stand-in for Minecraft (see README): what the crosshair points at.
package net.minecraft.world.phys;

public class HitResult {
}
