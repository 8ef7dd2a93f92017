// Stand-in for Minecraft's net.minecraft.client.gui.Font (not the game): the GUI font's measures, 6 pixels a character and 9 a line.
package net.minecraft.client.gui;

import net.minecraft.network.chat.FormattedText;

public class Font {
    // Host-facing: the stand-in has no glyph sets to load.
    public Font() {}

    public int width(String text) {
        // The game sums each glyph's width instead.
        return text == null ? 0 : text.length() * 6;
    }

    public int width(FormattedText text) {
        return this.width(text.getString());
    }
}
