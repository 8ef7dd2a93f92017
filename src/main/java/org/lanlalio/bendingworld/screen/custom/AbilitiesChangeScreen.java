/*
 * Lets the player put one of their unlocked bending abilities into one of nine slots and switch
 * bending on or off. Both actions read the player's BENDING_ABILITIES attachment, change it on the
 * client first, then send a packet so the server applies the same change. init sizes the panel
 * from the window and builds the widgets. render reuses those sizes to place the stretched texture
 * and the text that the sliders themselves do not draw.
 */
package org.lanlalio.bendingworld.screen.custom;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.client.gui.widget.ExtendedSlider;

import org.lanlalio.bendingworld.attachments.ModAttachments;
import org.lanlalio.bendingworld.bending.PlayerBendingAbilities;
import org.lanlalio.bendingworld.bending.abilities.AbilitiesTick;
import org.lanlalio.bendingworld.network.PacketDistributor;
import org.lanlalio.bendingworld.network.SBendingAbilityChange;
import org.lanlalio.bendingworld.network.SBooleanInfo;

public class AbilitiesChangeScreen extends Screen {
    private static final ResourceLocation GUI_TEXTURE =
            ResourceLocation.fromNamespaceAndPath("bendingworld","textures/gui/element_choice/demo_background.png");
    Player player;
    ExtendedSlider abilitiesSliderButton;
    ExtendedSlider slotsSliderButton;
    Button setAbilityButton;
    Button toggleBendingButton;
    /**
     * Defaults only; init overwrites both from the window size before anything is drawn, and
     * render depends on init having run.
     */
    protected int imageWidth = 256;
    protected int imageHeight = 256;


    public AbilitiesChangeScreen(Component pTitle, Player player){
        super(pTitle);
        this.player = player;
    }



    @Override
    protected void init() {
        super.init();
        Minecraft.getInstance().options.menuBackgroundBlurriness().set(0);
        // The panel takes two thirds of the width and about three quarters of the height. A 480 by
        // 270 window gives 320 by 207 (270 / 1.3 = 207.7, floored), and then x = (480 - 320) / 2 =
        // 80.
        imageWidth = (int) Math.floor((double) width / 1.5);
        imageHeight = (int) Math.floor((double) height / 1.3);

        int x = (this.width - this.imageWidth) / 2;
        int y = (this.height - this.imageHeight) / 2;

        int sliderYOffset = imageHeight/8;
        PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
        // The slider range runs 0 to unlockedAbilities.size()-1; with none unlocked (before the
        // tree's root is bought) render and Set ability skip the list.
        abilitiesSliderButton = addRenderableWidget(new ExtendedSlider(x + imageWidth/25, y + sliderYOffset, imageWidth/2, imageHeight/20, Component.literal("ability_slider"), Component.literal(""), 0, bendingAbilities.unlockedAbilities.size()-1, 0, 1, 1, false));
        // Nine slots, 0 to 8, in steps of 1. drawString is false on both sliders, so they show no
        // text and render writes their meaning beside them.
        slotsSliderButton = addRenderableWidget(new ExtendedSlider(x + imageWidth/25, y + imageHeight/3, imageWidth/2, imageHeight/20, Component.literal("slots_slider"), Component.literal(""), 0, 8, 0, 1, 1, false));
        setAbilityButton = addRenderableWidget(Button.builder(Component.translatable("screen.bendingworld.change.set_ability"), this::onSetAbilityButtonPressed).pos(x + 2*imageWidth/3, y + imageHeight/2).size(imageWidth/5, imageHeight/13).build());
        // The label reflects the state at the moment the screen opens; onToggleButtonPressed
        // relabels it after each click.
        if (bendingAbilities.bendingOn) {
             toggleBendingButton = addRenderableWidget(Button.builder(Component.translatable("screen.bendingworld.change.bending_on"),this::onToggleButtonPressed).pos(x + 3 * imageWidth / 4, y + imageHeight / 3).size(imageWidth / 5, imageHeight / 13).build());
        }else{
             toggleBendingButton = addRenderableWidget(Button.builder(Component.translatable("screen.bendingworld.change.bending_off"),this::onToggleButtonPressed).pos(x + 3*imageWidth/4, y+ imageHeight/3).size(imageWidth/5, imageHeight/13).build());}

    }


    @Override
    public void render(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        super.renderBackground(pGuiGraphics, pMouseX, pMouseY, pPartialTick);

        int x = (width-imageWidth)/2;
        int y = (height-imageHeight)/2;

        // Read every frame, so the ability name follows the slider while it is dragged; it is the
        // index into unlockedAbilities.
        int selectedAbility = abilitiesSliderButton.getValueInt();

        // The texture size is passed as the panel size, so the whole image is scaled to fill the
        // panel.
        pGuiGraphics.blit(GUI_TEXTURE, x, y, 0, 0, imageWidth, imageHeight, imageWidth, imageHeight);

        PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);

        if (!bendingAbilities.unlockedAbilities.isEmpty())
            pGuiGraphics.drawCenteredString(Minecraft.getInstance().font, Component.translatable(AbilitiesTick.abilityTranslatablesMap.get(bendingAbilities.unlockedAbilities.get(selectedAbility))), x + imageWidth/25+imageWidth/4, y+imageHeight/5, PlayerBendingAbilities.abilityColorsMap.get(bendingAbilities.unlockedAbilities.get(selectedAbility)));

        pGuiGraphics.drawCenteredString(Minecraft.getInstance().font, Component.translatable("screen.bendingworld.change.current"), x + imageWidth/4, y+imageHeight/3 + imageHeight/5, 0xbbbbbb);

        // Shows what the chosen slot holds now, named and coloured through the same two maps as
        // the selected ability above. It updates as soon as Set ability changes the local
        // attachment.
        pGuiGraphics.drawString(Minecraft.getInstance().font, Component.translatable(AbilitiesTick.abilityTranslatablesMap.get(bendingAbilities.getAbility(slotsSliderButton.getValueInt()))), x + imageWidth/12+imageWidth/4, y+imageHeight/3+imageHeight/5, PlayerBendingAbilities.abilityColorsMap.get(bendingAbilities.getAbility(slotsSliderButton.getValueInt())));
        pGuiGraphics.drawCenteredString(Minecraft.getInstance().font, "Slot: "+slotsSliderButton.getValueInt(), x + imageWidth/25+imageWidth/4, y+imageHeight/3+imageHeight/7, 0xbbbbbb);



        // Called last so the widgets are drawn over the panel and text.
        super.render(pGuiGraphics, pMouseX, pMouseY, pPartialTick);
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    public void onSetAbilityButtonPressed(Button button) {
        PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
        if (bendingAbilities.unlockedAbilities.isEmpty()) return;
        String ability = bendingAbilities.unlockedAbilities.get(abilitiesSliderButton.getValueInt());
        int slot = slotsSliderButton.getValueInt();
        // An entry equal to the string "null" is never put into a slot or sent to the server.
        if (!ability.equals("null")) {
            // The local attachment is changed before sending, so the Current line shows the new
            // ability on the next frame. The packet also carries the present bending flag
            // alongside the slot and ability.
            bendingAbilities.setAbility(slot, ability);
            PacketDistributor.sendToServer(new SBendingAbilityChange(slot, ability, bendingAbilities.getBendingOn()));
        }
    }

    public void onToggleButtonPressed(Button button) {
        PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
        // Flipped locally first, so the packet and the label below both use the new value.
        bendingAbilities.bendingOn = !bendingAbilities.bendingOn;
        PacketDistributor.sendToServer(new SBooleanInfo("bendingOn", bendingAbilities.bendingOn));
        if(bendingAbilities.bendingOn){
            toggleBendingButton.setMessage(Component.literal("bending: ON"));
        }else{
            toggleBendingButton.setMessage(Component.literal("bending: OFF"));
        }
    }
}
