// Stand-in for Minecraft's net.minecraft.client.gui.GuiGraphics (not the game): records each thing drawn (text with its colour, textures and sprites with their names) as a line in `drawn`.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    // Host-facing: what was drawn, in order.
    public final List<String> drawn = new ArrayList<>();
    private final Minecraft minecraft;

    // Host-facing: the real one also takes the buffer source it draws into.
    public GuiGraphics(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void drawCenteredString(Font font, String text, int x, int y, int color) {
        this.drawString(font, text, x - font.width(text) / 2, y, color);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        this.drawString(font, text, x - font.width(text) / 2, y, color);
    }

    public int drawString(Font font, String text, int x, int y, int color) {
        return this.drawString(font, text, x, y, color, true);
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        if (text == null) return 0;
        this.record("text \"" + text + "\" at " + x + "," + y + " colour " + hex(color));
        // The game adds one pixel to this end x when dropShadow is set.
        return x + font.width(text);
    }

    public int drawString(Font font, Component text, int x, int y, int color) {
        return this.drawString(font, text, x, y, color, true);
    }

    // A colour set on the component's style wins over the colour passed in.
    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        TextColor own = text.getStyle().getColor();
        return this.drawString(font, text.getString(), x, y, own != null ? own.getValue() : color, dropShadow);
    }

    public void renderTooltip(Font font, Component text, int mouseX, int mouseY) {
        TextColor own = text.getStyle().getColor();
        this.record("tooltip \"" + text.getString() + "\" at " + mouseX + "," + mouseY
                + (own != null ? " colour " + hex(own.getValue()) : ""));
    }

    public void blit(ResourceLocation atlasLocation, int x, int y, float uOffset, float vOffset, int width, int height, int textureWidth, int textureHeight) {
        this.record("blit " + atlasLocation + " at " + x + "," + y + " size " + width + "x" + height
                + " uv " + (int) uOffset + "," + (int) vOffset + " of " + textureWidth + "x" + textureHeight);
    }

    public void blitSprite(ResourceLocation sprite, int x, int y, int width, int height) {
        this.record("sprite " + sprite + " at " + x + "," + y + " size " + width + "x" + height);
    }

    private void record(String line) {
        this.drawn.add(line);
    }

    private static String hex(int color) {
        return String.format("#%06X", color & 0xFFFFFF);
    }
}
