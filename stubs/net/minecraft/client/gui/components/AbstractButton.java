// Stand-in for Minecraft's net.minecraft.client.gui.components.AbstractButton (not the game): a widget that runs onPress() when clicked or when Enter/Space is pressed on it; drawn as the button sprite with its message centred.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public abstract class AbstractButton extends AbstractWidget {
    private static final WidgetSprites SPRITES = new WidgetSprites(
            ResourceLocation.fromNamespaceAndPath("minecraft", "widget/button"),
            ResourceLocation.fromNamespaceAndPath("minecraft", "widget/button_disabled"),
            ResourceLocation.fromNamespaceAndPath("minecraft", "widget/button_highlighted"));

    public AbstractButton(int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public abstract void onPress();

    @Override
    protected void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        guiGraphics.blitSprite(SPRITES.get(this.active, this.isHoveredOrFocused()), this.getX(), this.getY(), this.getWidth(), this.getHeight());
        int color = this.active ? 0xFFFFFF : 0xA0A0A0;
        // The message is centred and may run past the button's edges here, while the game clips a
        // long message to the button and scrolls it.
        guiGraphics.drawCenteredString(Minecraft.getInstance().font, this.getMessage(),
                this.getX() + this.getWidth() / 2, this.getY() + (this.getHeight() - 8) / 2, color | Math.round(this.alpha * 255.0F) << 24);
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
        this.onPress();
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (!this.active || !this.visible) return false;
        // Enter, Space and keypad Enter
        if (keyCode == 257 || keyCode == 32 || keyCode == 335) {
            this.playDownSound();
            this.onPress();
            return true;
        }
        return false;
    }
}
