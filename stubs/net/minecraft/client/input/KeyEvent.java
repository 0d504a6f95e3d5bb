// Stand-in for Minecraft (see README): a key press, by GLFW key code.
package net.minecraft.client.input;

public record KeyEvent(int key) {
}
