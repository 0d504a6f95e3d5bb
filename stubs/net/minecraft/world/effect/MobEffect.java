// Stand-in for Minecraft (see README): a status effect kind.
package net.minecraft.world.effect;

import net.minecraft.network.chat.Component;

/**
 * Holds just an id path and beneficial flag.
 */
public class MobEffect {
	private final String path;
	private final boolean beneficial;

	public MobEffect(String path, boolean beneficial) {
		this.path = path;
		this.beneficial = beneficial;
	}

	public String getDescriptionId() {
		return "effect.minecraft." + path;
	}

	public Component getDisplayName() {
		return Component.translatable(getDescriptionId());
	}

	public boolean isBeneficial() {
		return beneficial;
	}
}
