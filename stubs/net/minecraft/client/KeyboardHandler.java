// Stand-in for Minecraft's net.minecraft.client.KeyboardHandler (not the game): a key event goes to the open screen, or with none open to the key mappings.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.gui.screens.Screen;

import org.lwjgl.glfw.GLFW;

public class KeyboardHandler {
    private final Minecraft minecraft;

    KeyboardHandler(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    // action is GLFW.GLFW_PRESS, GLFW_REPEAT or GLFW_RELEASE.
    public void keyPress(long windowPointer, int key, int scanCode, int action, int modifiers) {
        InputConstants.Key inputKey = InputConstants.getKey(key, scanCode);
        Screen screen = this.minecraft.screen;
        if (action == GLFW.GLFW_RELEASE) {
            if (screen != null) screen.keyReleased(key, scanCode, modifiers);
        } else if (screen != null) {
            screen.keyPressed(key, scanCode, modifiers);
        } else {
            KeyMapping.click(inputKey);
        }
    }
}
