// Stand-in for Mojang's com.mojang.blaze3d.platform.Window (not the game): a framebuffer size and GUI scale (1920 x 1080 at scale 4 gives the 480 x 270 GUI).
package com.mojang.blaze3d.platform;

public final class Window {
    private final int framebufferWidth;
    private final int framebufferHeight;
    private double guiScale;
    private int guiScaledWidth;
    private int guiScaledHeight;

    // Host-facing: the stand-in has no real window to open.
    public Window(int framebufferWidth, int framebufferHeight, double guiScale) {
        this.framebufferWidth = framebufferWidth;
        this.framebufferHeight = framebufferHeight;
        this.setGuiScale(guiScale);
    }

    public void setGuiScale(double scaleFactor) {
        this.guiScale = scaleFactor;
        int width = (int) (this.framebufferWidth / scaleFactor);
        this.guiScaledWidth = this.framebufferWidth / scaleFactor > width ? width + 1 : width;
        int height = (int) (this.framebufferHeight / scaleFactor);
        this.guiScaledHeight = this.framebufferHeight / scaleFactor > height ? height + 1 : height;
    }

    public int getGuiScaledWidth() {
        return this.guiScaledWidth;
    }

    public int getGuiScaledHeight() {
        return this.guiScaledHeight;
    }
}
