/*
 * Image button for client screens that blits the sprite chosen for its state straight across its
 * own bounds, in place of ImageButton's normal sprite drawing.
 */
package org.lanlalio.bendingworld.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.components.WidgetSprites;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class CustomImageButton extends ImageButton {
    public CustomImageButton(int pX, int pY, int pWidth, int pHeight, WidgetSprites pSprites, Button.OnPress pOnPress) {
        super(pX, pY, pWidth, pHeight, pSprites, pOnPress);
    }

    //draws the whole sprite texture scaled to the button size
    @Override
    public void renderWidget(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        // WidgetSprites returns the enabled, disabled or focused variant based on the active and
        // hovered-or-focused flags.
        ResourceLocation resourcelocation = this.sprites.get(this.isActive(), this.isHoveredOrFocused());
        // Region and texture size are both set to the button's width and height from UV 0,0, so a
        // 24x24 button maps the entire image onto 24x24 pixels.
        pGuiGraphics.blit(resourcelocation, this.getX(), this.getY(), 0, 0, this.width, this.height, this.width, this.height);
    }
}
