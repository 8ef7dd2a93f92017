/*
 * Shows the choice among fire, air, water and earth and records the pick for the player. Each of
 * the four image buttons sends the element name to the server, then sets hasChosenElement on the
 * client's attachment and sends that flag too. After that it closes the screen. Escape is ignored,
 * so the buttons are this screen's own way out. Closing runs removed, which puts back the blur
 * setting that init cleared.
 */
package org.lanlalio.bendingworld.screen.custom;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.WidgetSprites;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

import org.lanlalio.bendingworld.attachments.ModAttachments;
import org.lanlalio.bendingworld.bending.PlayerBendingAbilities;
import org.lanlalio.bendingworld.network.PacketDistributor;
import org.lanlalio.bendingworld.network.SBooleanInfo;
import org.lanlalio.bendingworld.network.SSetElement;
import org.lanlalio.bendingworld.screen.CustomImageButton;

public class ElementChoiceScreen extends Screen {
    private static final ResourceLocation GUI_TEXTURE =
            ResourceLocation.fromNamespaceAndPath("bendingworld","textures/gui/element_choice/demo_background.png");
    /**
     * Fixed panel size, unlike the abilities screen; button size and spacing are fractions of
     * imageWidth.
     */
    protected int imageWidth = 256;
    protected int imageHeight = 200;
    private Button fireButton;
    private Button airButton;
    private Button waterButton;
    private Button earthButton;
    /**
     * Arguments follow the WidgetSprites order: enabled, disabled, then the focused forms of each.
     * Here the hovered image serves both focused states.
     */
    WidgetSprites fireSprite = new WidgetSprites(ResourceLocation.fromNamespaceAndPath("bendingworld", "textures/gui/element_choice/fire.png"), ResourceLocation.fromNamespaceAndPath("bendingworld", "textures/gui/element_choice/fire.png"), ResourceLocation.fromNamespaceAndPath("bendingworld", "textures/gui/element_choice/fire_hovered.png"), ResourceLocation.fromNamespaceAndPath("bendingworld", "textures/gui/element_choice/fire_hovered.png"));
    WidgetSprites airSprite = new WidgetSprites(ResourceLocation.fromNamespaceAndPath("bendingworld", "textures/gui/element_choice/air.png"), ResourceLocation.fromNamespaceAndPath("bendingworld", "textures/gui/element_choice/aor.png"), ResourceLocation.fromNamespaceAndPath("bendingworld", "textures/gui/element_choice/air_hovered.png"), ResourceLocation.fromNamespaceAndPath("bendingworld", "textures/gui/element_choice/air_hovered.png"));
    WidgetSprites waterSprite = new WidgetSprites(ResourceLocation.fromNamespaceAndPath("bendingworld", "textures/gui/element_choice/water.png"), ResourceLocation.fromNamespaceAndPath("bendingworld", "textures/gui/element_choice/water.png"), ResourceLocation.fromNamespaceAndPath("bendingworld", "textures/gui/element_choice/water_hovered.png"), ResourceLocation.fromNamespaceAndPath("bendingworld", "textures/gui/element_choice/water_hovered.png"));
    WidgetSprites earthSprite = new WidgetSprites(ResourceLocation.fromNamespaceAndPath("bendingworld", "textures/gui/element_choice/earth.png"), ResourceLocation.fromNamespaceAndPath("bendingworld", "textures/gui/element_choice/earth.png"), ResourceLocation.fromNamespaceAndPath("bendingworld", "textures/gui/element_choice/earth_hovered.png"), ResourceLocation.fromNamespaceAndPath("bendingworld", "textures/gui/element_choice/earth_hovered.png"));


    Player player;
    // The player's menu blur, which init turns off, is given back when the screen goes.
    private final int menuBlur = Minecraft.getInstance().options.menuBackgroundBlurriness().get();

    public ElementChoiceScreen(Component pTitle, Player player){
        super(pTitle);
        this.player = player;
    }

    @Override
    protected void init() {
        super.init();
        // Blur is cleared on every init, including after a window resize; the saved value is
        // restored only in removed.
        Minecraft.getInstance().options.menuBackgroundBlurriness().set(0);
        int x = (this.width - this.imageWidth) / 2;
        int y = (this.height - this.imageHeight) / 2;
        // With a 480-wide window, x starts at (480 - 256) / 2 = 112, and adding 25 gives 137. Each
        // later button moves 51 to the right (188, 239, 290). The buttons are 42-pixel squares
        // with 9-pixel gaps, all 50 pixels below the panel top.
        x+=imageWidth/10;
        fireButton = addRenderableWidget(new CustomImageButton(x, y+imageHeight/4, imageWidth/6, imageWidth/6, fireSprite, this::handleFireButton));
        x+=imageWidth/5;
        airButton = addRenderableWidget(new CustomImageButton(x, y+imageHeight/4, imageWidth/6, imageWidth/6, airSprite, this::handleAirButton));
        x+=imageWidth/5;
        waterButton = addRenderableWidget(new CustomImageButton(x, y+imageHeight/4, imageWidth/6, imageWidth/6, waterSprite,this::handleWaterButton));
        x+=imageWidth/5;
        earthButton = addRenderableWidget(new CustomImageButton(x, y+imageHeight/4, imageWidth/6, imageWidth/6, earthSprite, this::handleEarthButton));
    }

    @Override
    public void render(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        // Calls Screen's background explicitly, because this class's own renderBackground override
        // is empty.
        super.renderBackground(pGuiGraphics, pMouseX, pMouseY, pPartialTick);
        int x = (width-imageWidth)/2;
        int y = (height-imageHeight)/2;
        pGuiGraphics.blit(GUI_TEXTURE, x, y, 0, 0, imageWidth, imageHeight, imageWidth, imageHeight);
        // The heading is centred across the panel, an eighth of the way down, in dark grey.
        pGuiGraphics.drawCenteredString(Minecraft.getInstance().font, Component.translatable("screen.bendingworld.element.choose"), x + imageWidth/2, y + imageHeight/8, 0x444444);
        // Called after the panel so the four buttons appear over it.
        super.render(pGuiGraphics, pMouseX, pMouseY, pPartialTick);
    }

    // render draws the background under the panel; super.render would draw it again on top.
    @Override
    public void renderBackground(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
    }

    @Override
    public void removed() {
        // Runs when this screen is closed or replaced, including through the onClose call at the
        // end of each element handler.
        Minecraft.getInstance().options.menuBackgroundBlurriness().set(menuBlur);
    }


    public void handleFireButton(Button button) {
        System.out.println("Fire: "+player.getName());
        // Sets the element on the server first, then marks the choice as made, both locally and on
        // the server, before closing.
        PacketDistributor.sendToServer(new SSetElement("fire"));
        PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
        // The client copy is set so it matches the flag sent on the next line.
        bendingAbilities.hasChosenElement = true;
        PacketDistributor.sendToServer(new SBooleanInfo("hasChosenElement", true));
        // onClose leaves the screen, which triggers removed and restores the blur.
        this.onClose();
    }

    public void handleAirButton(Button button) {
        // Same steps as handleFireButton with "air"; this console line omits the player name.
        System.out.println("Air");
        PacketDistributor.sendToServer(new SSetElement("air"));
        PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
        bendingAbilities.hasChosenElement = true;
        PacketDistributor.sendToServer(new SBooleanInfo("hasChosenElement", true));
        this.onClose();
    }

    public void handleWaterButton(Button button) {
        // Same steps as handleFireButton with "water".
        System.out.println("Water");
        PacketDistributor.sendToServer(new SSetElement("water"));
        PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
        bendingAbilities.hasChosenElement = true;
        PacketDistributor.sendToServer(new SBooleanInfo("hasChosenElement", true));
        this.onClose();
    }

    public void handleEarthButton(Button button) {
        // Same steps as handleFireButton with "earth".
        System.out.println("Earth");
        PacketDistributor.sendToServer(new SSetElement("earth"));
        PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
        bendingAbilities.hasChosenElement = true;
        PacketDistributor.sendToServer(new SBooleanInfo("hasChosenElement", true));
        this.onClose();
    }

    @Override
    public boolean shouldCloseOnEsc(){
        return false;
    }



}
