// Stand-in for Minecraft's net.minecraft.client.gui.components.AbstractSliderButton (not the game): a widget holding a value 0..1 that a click or drag sets from the mouse's x; drawn as the slider sprite and its handle.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public abstract class AbstractSliderButton extends AbstractWidget {
    private static final ResourceLocation SLIDER_SPRITE = ResourceLocation.fromNamespaceAndPath("minecraft", "widget/slider");
    private static final ResourceLocation HIGHLIGHTED_SPRITE = ResourceLocation.fromNamespaceAndPath("minecraft", "widget/slider_highlighted");
    private static final ResourceLocation SLIDER_HANDLE_SPRITE = ResourceLocation.fromNamespaceAndPath("minecraft", "widget/slider_handle");
    private static final ResourceLocation SLIDER_HANDLE_HIGHLIGHTED_SPRITE = ResourceLocation.fromNamespaceAndPath("minecraft", "widget/slider_handle_highlighted");

    /**
     * Only a click or drag changes this in the stub: there is no keyPressed override. In the game,
     * Enter toggles keyboard control and the left and right arrows then step the value by 1/(width
     * - 8).
     */
    protected double value;

    public AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.value = value;
    }

    @Override
    protected void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        boolean highlighted = this.isFocused();
        guiGraphics.blitSprite(highlighted ? HIGHLIGHTED_SPRITE : SLIDER_SPRITE, this.getX(), this.getY(), this.getWidth(), this.getHeight());
        // The handle here is highlighted by hover or focus alone. The game also highlights it and
        // the track according to whether keyboard control is on.
        guiGraphics.blitSprite(this.isHoveredOrFocused() ? SLIDER_HANDLE_HIGHLIGHTED_SPRITE : SLIDER_HANDLE_SPRITE,
                this.getX() + (int) (this.value * (double) (this.width - 8)), this.getY(), 8, this.getHeight());
        if (!this.getMessage().getString().isEmpty()) {
            int color = this.active ? 0xFFFFFF : 0xA0A0A0;
            guiGraphics.drawCenteredString(Minecraft.getInstance().font, this.getMessage(),
                    this.getX() + this.getWidth() / 2, this.getY() + (this.getHeight() - 8) / 2, color | Math.round(this.alpha * 255.0F) << 24);
        }
    }

    /**
     * The stub keeps AbstractWidget's empty onRelease, while the game's slider plays the click
     * sound again on release.
     */
    @Override
    public void onClick(double mouseX, double mouseY) {
        this.setValueFromMouse(mouseX);
    }

    @Override
    protected void onDrag(double mouseX, double mouseY, double dragX, double dragY) {
        this.setValueFromMouse(mouseX);
        super.onDrag(mouseX, mouseY, dragX, dragY);
    }

    private void setValueFromMouse(double mouseX) {
        this.setValue((mouseX - (double) (this.getX() + 4)) / (double) (this.width - 8));
    }

    private void setValue(double value) {
        double old = this.value;
        this.value = value < 0.0 ? 0.0 : Math.min(value, 1.0);
        if (old != this.value) {
            this.applyValue();
        }
        this.updateMessage();
    }

    protected abstract void updateMessage();

    protected abstract void applyValue();
}
