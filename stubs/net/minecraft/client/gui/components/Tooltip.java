// Stand-in for Minecraft's net.minecraft.client.gui.components.Tooltip (not the game): the text a widget shows while hovered.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Tooltip {
    private final Component message;

    private Tooltip(Component message) {
        this.message = message;
    }

    public static Tooltip create(Component message) {
        return new Tooltip(message);
    }

    // Host-facing: the text shown (the game splits it into lines when drawing).
    public Component getMessage() {
        return this.message;
    }
}
