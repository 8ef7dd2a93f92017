/*
 * Shows a draggable skill tree for the player's bending element and lets the player spend skill
 * points to unlock abilities. The constructor lays out four trees of AbilityButton nodes, and each
 * child's position is worked out from its parent's position. init turns only the tree matching the
 * player's bender type into clickable widgets: its root, plus every node whose parent is unlocked.
 * render draws the background, title and point count, then each visible node's frame, price label
 * and connector line, and finally the widgets. Dragging with the left button shifts a shared
 * offset and rebuilds the widgets; clicking an affordable node unlocks it, rebuilds, and sends the
 * new ability and point total to the server.
 */
package org.lanlalio.bendingworld.screen.custom;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.components.WidgetSprites;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec2;

import org.lanlalio.bendingworld.attachments.ModAttachments;
import org.lanlalio.bendingworld.bending.PlayerBendingAbilities;
import org.lanlalio.bendingworld.bending.abilities.AbilitiesTick;
import org.lanlalio.bendingworld.network.PacketDistributor;
import org.lanlalio.bendingworld.network.SSkillPoints;
import org.lanlalio.bendingworld.network.SUnlockedAbility;
import org.lanlalio.bendingworld.screen.CustomImageButton;

/**
 * Both init and render walk the four per-element node lists held here, but only the list matching
 * the player's bender type is ever turned into widgets or drawn.
 */
public class AbilitiesSkillTreeScreen extends Screen {

    private static final ResourceLocation GUI_TEXTURE = ResourceLocation.fromNamespaceAndPath("bendingworld", "textures/gui/element_choice/demo_background.png");
    /**
     * STRAIGHT is stretched into horizontal connector bars and UP into vertical ones, whether the
     * child sits above or below its parent; VALID_SQUARE is the frame drawn behind unlocked nodes.
     */
    private static final ResourceLocation STRAIGHT = ResourceLocation.fromNamespaceAndPath("bendingworld", "textures/gui/skill_tree/skill_tree_straight.png");
    private static final ResourceLocation UP = ResourceLocation.fromNamespaceAndPath("bendingworld", "textures/gui/skill_tree/skill_tree_up.png");
    private static final ResourceLocation VALID_SQUARE = ResourceLocation.fromNamespaceAndPath("bendingworld", "textures/gui/skill_tree/valid_square.png");

    /**
     * Recomputed by setImageSize on every init and every frame, so the background follows window
     * resizes.
     */
    int imageWidth;
    int imageHeight;

    /**
     * The pan offset, which mouseDragged grows. It is added to node widgets, connectors, price
     * labels and the title text, but not to the background image.
     */
    int offsetX = 0;
    int offsetY = 0;

    Player player;
    /**
     * Each list holds parents before their children. init and render walk the lists in this order,
     * and the constructor can only pass a parent that already exists.
     */
    List<AbilityButton> fireButtons = new ArrayList<>();
    List<AbilityButton> airButtons = new ArrayList<>();
    List<AbilityButton> waterButtons = new ArrayList<>();
    List<AbilityButton> earthButtons = new ArrayList<>();
    /**
     * Field initializers run before the constructor body, so this value is already set when the
     * constructor's AbilityButton calls compute child spacing from it.
     */
    int buttonSize = Minecraft.getInstance().getWindow().getGuiScaledWidth() / 15;


    /**
     * The order in which children of one parent are built decides which slot each takes, because
     * each child reads and then bumps the parent's takenChildrenSpots.
     */
    public AbilitiesSkillTreeScreen(Component pTitle, Player player) {
        super(pTitle);
        this.player = player;

        // Each root sits at (0, 100) with price 0. The placement rule treats y = 100 as the centre
        // row. With buttonSize 32 the spacing is 64, so FireBall lands at (64, 164), FireBreath at
        // (64, 36), and FireBall's children at (128, 164) and (128, 228).
        AbilityButton flameButton = new AbilityButton(this, "Flame", null, new Vec2(0, 100), 0, true);
        fireButtons.add(flameButton);
        AbilityButton fireBallButton = new AbilityButton(this, "FireBall", flameButton, null, 15, true);
        fireButtons.add(fireBallButton);
        AbilityButton fireBlastButton = new AbilityButton(this, "FireBlast", fireBallButton, null, 100, true);
        fireButtons.add(fireBlastButton);
        AbilityButton smokeBombButton = new AbilityButton(this, "SmokeBomb", fireBallButton, null, 50, true);
        fireButtons.add(smokeBombButton);
        AbilityButton fireBreathButton = new AbilityButton(this, "FireBreath", flameButton, null, 25, true);
        fireButtons.add(fireBreathButton);
        AbilityButton fireWaveButton = new AbilityButton(this, "FireWave", fireBreathButton, null, 75, true);
        fireButtons.add(fireWaveButton);
        AbilityButton fireJetButton = new AbilityButton(this, "FireJet", fireBlastButton, null, 200, true);
        fireButtons.add(fireJetButton);
        AbilityButton burningGroundButton = new AbilityButton(this, "BurningGround", fireWaveButton, null, 100, true);
        fireButtons.add(burningGroundButton);
        AbilityButton firePunchButton = new AbilityButton(this, "FirePunch", fireBreathButton, null, 100, true);
        fireButtons.add(firePunchButton);
        AbilityButton fireSpinButton = new AbilityButton(this, "FireSpin", burningGroundButton, null, 150, true);
        fireButtons.add(fireSpinButton);
        AbilityButton fireShieldButton = new AbilityButton(this, "FireShield", burningGroundButton, null, 200, true);
        fireButtons.add(fireShieldButton);

        AbilityButton highJumpButton = new AbilityButton(this, "HighJump", null, new Vec2(0, 100), 0, true);
        airButtons.add(highJumpButton);
        AbilityButton windChargeButton = new AbilityButton(this, "WindCharge", highJumpButton, null, 20, true);
        airButtons.add(windChargeButton);
        AbilityButton blowButton = new AbilityButton(this, "Blow", highJumpButton, null, 10, true);
        airButtons.add(blowButton);
        AbilityButton attractButton = new AbilityButton(this, "Attract", blowButton, null, 20, true);
        airButtons.add(attractButton);
        AbilityButton airSliceButton = new AbilityButton(this, "AirSlice", blowButton, null, 50, true);
        airButtons.add(airSliceButton);
        AbilityButton tornadoButton = new AbilityButton(this, "Tornado", windChargeButton, null, 60, true);
        airButtons.add(tornadoButton);
        AbilityButton airScooterButton = new AbilityButton(this, "AirScooter", tornadoButton, null, 150, true);
        airButtons.add(airScooterButton);
        AbilityButton deflectButton = new AbilityButton(this, "Deflect", tornadoButton, null, 100, true);
        airButtons.add(deflectButton);
        AbilityButton repelButton = new AbilityButton(this, "Repel", deflectButton, null, 75, true);
        airButtons.add(repelButton);
        AbilityButton coolButton = new AbilityButton(this, "Cool", attractButton, null, 50, true);
        airButtons.add(coolButton);
        AbilityButton windBurstButton = new AbilityButton(this, "WindBurst", airSliceButton, null, 100, true);
        airButtons.add(windBurstButton);

        AbilityButton waterWhipButton = new AbilityButton(this, "WaterWhip", null, new Vec2(0, 100), 0, true);
        waterButtons.add(waterWhipButton);
        AbilityButton phaseChangeButton = new AbilityButton(this, "PhaseChange", waterWhipButton, null, 20, true);
        waterButtons.add(phaseChangeButton);
        AbilityButton waterManipButton = new AbilityButton(this, "WaterManip", waterWhipButton, null, 25, true);
        waterButtons.add(waterManipButton);
        AbilityButton waterStreamButton = new AbilityButton(this, "WaterStream", waterManipButton, null, 20, true);
        waterButtons.add(waterStreamButton);
        AbilityButton iceDisksButton = new AbilityButton(this, "IceDisks", phaseChangeButton, null, 75, true);
        waterButtons.add(iceDisksButton);
        AbilityButton iceSpikeButton = new AbilityButton(this, "IceSpike", phaseChangeButton, null, 40, true);
        waterButtons.add(iceSpikeButton);
        AbilityButton waterRingButton = new AbilityButton(this, "WaterRing", waterStreamButton, null, 70, true);
        waterButtons.add(waterRingButton);
        AbilityButton extractButton = new AbilityButton(this, "Extract", waterStreamButton, null, 50, true);
        waterButtons.add(extractButton);
        AbilityButton bubbleButton = new AbilityButton(this, "Bubble", waterRingButton, null, 100, true);
        waterButtons.add(bubbleButton);
        AbilityButton waterTowerButton = new AbilityButton(this, "WaterTower", bubbleButton, null, 100, true);
        waterButtons.add(waterTowerButton);
        AbilityButton freezeButton = new AbilityButton(this, "Freeze", iceSpikeButton, null, 130, true);
        waterButtons.add(freezeButton);

        AbilityButton wallButton = new AbilityButton(this, "Wall", null, new Vec2(0, 100), 0, true);
        earthButtons.add(wallButton);
        AbilityButton rockThrowButton = new AbilityButton(this, "RockThrow", wallButton, null, 20, true);
        earthButtons.add(rockThrowButton);
        AbilityButton collapseButton = new AbilityButton(this, "Collapse", wallButton, null, 10, true);
        earthButtons.add(collapseButton);
        AbilityButton earthquakeButton = new AbilityButton(this, "Earthquake", rockThrowButton, null, 75, true);
        earthButtons.add(earthquakeButton);
        AbilityButton launchButton = new AbilityButton(this, "Launch", rockThrowButton, null, 50, true);
        earthButtons.add(launchButton);
        AbilityButton earthBallButton = new AbilityButton(this, "EarthBall", collapseButton, null, 50, true);
        earthButtons.add(earthBallButton);
        AbilityButton digButton = new AbilityButton(this, "Dig", collapseButton, null, 150, true);
        earthButtons.add(digButton);
        AbilityButton earthTrapButton = new AbilityButton(this, "EarthTrap", earthBallButton, null, 150, true);
        earthButtons.add(earthTrapButton);
        AbilityButton seismicSenseButton = new AbilityButton(this, "SeismicSense", earthTrapButton, null, 200, true);
        earthButtons.add(seismicSenseButton);
        AbilityButton stoneSpikesButton = new AbilityButton(this, "StoneSpikes", digButton, null, 150, true);
        earthButtons.add(stoneSpikesButton);
        AbilityButton holeButton = new AbilityButton(this, "Hole", digButton, null, 120, true);
        earthButtons.add(holeButton);
    }

    @Override
    protected void init() {
        super.init();
        // This changes the shared client option, not just how this screen draws.
        Minecraft.getInstance().options.menuBackgroundBlurriness().set(0);
        setImageSize();
        // Widget size and drawing pick up the new scaled width, but node positions stay as the
        // constructor computed them from the earlier value.
        buttonSize = Minecraft.getInstance().getWindow().getGuiScaledWidth() / 15;

        // The attachment is read fresh on each init. When handle calls rebuildWidgets, abilities
        // just added are therefore already visible here.
        PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);


        // The root is matched by name first because roots have a null parent, and the else branch
        // dereferences parent. If the bender type matches none of the four strings, no node
        // buttons are created.
        if(bendingAbilities.benderType.equals("fire")) {
            for(AbilityButton abilityButton : fireButtons) {
                if(abilityButton.ability.equals("Flame")) {
                    abilityButton.createButton();
                } else if(bendingAbilities.unlockedAbilities.contains(abilityButton.parent.ability)) {
                    abilityButton.createButton();
                }
            }
        }

        if(bendingAbilities.benderType.equals("air")) {
            for(AbilityButton abilityButton : airButtons) {
                if(abilityButton.ability.equals("HighJump")) {
                    abilityButton.createButton();
                } else if(bendingAbilities.unlockedAbilities.contains(abilityButton.parent.ability)) {
                    abilityButton.createButton();
                }
            }
        }

        if(bendingAbilities.benderType.equals("water")) {
            for(AbilityButton abilityButton : waterButtons) {
                if(abilityButton.ability.equals("WaterWhip")) {
                    abilityButton.createButton();
                } else if(bendingAbilities.unlockedAbilities.contains(abilityButton.parent.ability)) {
                    abilityButton.createButton();
                }
            }
        }

        if(bendingAbilities.benderType.equals("earth")) {
            for(AbilityButton abilityButton : earthButtons) {
                if(abilityButton.ability.equals("Wall")) {
                    abilityButton.createButton();
                } else if(bendingAbilities.unlockedAbilities.contains(abilityButton.parent.ability)) {
                    abilityButton.createButton();
                }
            }
        }

    }

    @Override
    public void render(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        // The background is blitted at a fixed (-50, -50) at 2.5 times the screen size. For
        // example, a width of 480 gives 1200 pixels, so it covers the screen plus a margin and
        // ignores panning.
        this.renderBackground(pGuiGraphics, pMouseX, pMouseY, pPartialTick);
        setImageSize();

        pGuiGraphics.blit(GUI_TEXTURE, -50, -50, 0, 0, imageWidth, imageHeight, imageWidth, imageHeight);
        // The title follows the pan offset and sits at tree row 100, the same row the roots use.
        pGuiGraphics.drawCenteredString(Minecraft.getInstance().font, Component.literal("Skill Tree"), offsetX+this.width / 2, offsetY+100, 14540253);
        PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
        // The point total is read from the attachment each frame, so it reflects the deduction in
        // handle right away.
        pGuiGraphics.drawCenteredString(Minecraft.getInstance().font, Component.literal("Skill Points: "+bendingAbilities.skillPoints), offsetX+width / 2, offsetY+100+height/15, 14540253);

        if(bendingAbilities.benderType.equals("fire")) {
            for (AbilityButton abilityButton : fireButtons) {
                // Java groups this as (parent non-null and parent unlocked) or is-root. This is
                // the same visibility rule init uses to create widgets, so frames and lines only
                // appear where a button exists.
                if(abilityButton.parent != null && bendingAbilities.unlockedAbilities.contains(abilityButton.parent.ability) || abilityButton.ability.equals("Flame")) {
                    abilityButton.render(pGuiGraphics);
                }
            }
        }
        if(bendingAbilities.benderType.equals("air")) {
            for (AbilityButton abilityButton : airButtons) {
                if(abilityButton.parent != null && bendingAbilities.unlockedAbilities.contains(abilityButton.parent.ability) || abilityButton.ability.equals("HighJump")) {
                    abilityButton.render(pGuiGraphics);
                }
            }
        }
        if(bendingAbilities.benderType.equals("water")) {
            for (AbilityButton abilityButton : waterButtons) {
                if(abilityButton.parent != null && bendingAbilities.unlockedAbilities.contains(abilityButton.parent.ability) || abilityButton.ability.equals("WaterWhip")) {
                    abilityButton.render(pGuiGraphics);
                }
            }
        }
        if(bendingAbilities.benderType.equals("earth")) {
            for (AbilityButton abilityButton : earthButtons) {
                if(abilityButton.parent != null && bendingAbilities.unlockedAbilities.contains(abilityButton.parent.ability) || abilityButton.ability.equals("Wall")) {
                    abilityButton.render(pGuiGraphics);
                }
            }
        }

        // Widgets are rendered last so the buttons draw over their frames and connector lines.
        super.render(pGuiGraphics, pMouseX, pMouseY, pPartialTick);
    }

    private void setImageSize() {
        // The fractional part is floored away. A width of 427, for example, gives floor(1067.5) =
        // 1067.
        imageWidth = (int) Math.floor(this.width * 2.5);
        imageHeight = (int) Math.floor(this.height * 2.5);
    }

    @Override
    public boolean mouseDragged(double pMouseX, double pMouseY, int pButton, double pDragX, double pDragY) {

        // Only drags with button 0 pan the tree; other buttons are reported as not handled.
        if(pButton != 0) return false;

        // Each delta is truncated to int separately, so a drag event of 0.7 pixels moves nothing.
        offsetX += (int) pDragX;
        offsetY += (int) pDragY;
        // Widgets store absolute positions, so they are rebuilt through init to place them again
        // with the new offset.
        this.rebuildWidgets();

        return true;
    }

    /**
     * Being an inner class, each node reads the enclosing screen's buttonSize, player and offsets
     * directly, alongside its own screen reference.
     */
    public class AbilityButton {

        /**
         * The ability name is the key for the translation and colour maps, the texture file names
         * and the player's unlocked-ability set.
         */
        String ability;
        /**
         * This is null only for roots. init and render check the root case by name or null before
         * reading parent.
         */
        AbilityButton parent;
        /**
         * Tree coordinates before the pan offset is added; these are fixed once the constructor
         * runs.
         */
        Vec2 pos;
        Button button;
        ImageButton imageButton;
        AbilitiesSkillTreeScreen screen;
        /**
         * Counts children already placed. Only the values 0 and 1 are given a slot by the
         * constructor.
         */
        int takenChildrenSpots = 0;
        /**
         * Skill points charged by handle. A node can be bought when the balance equals this value.
         */
        int price;
        Tooltip tooltip;
        boolean hasSprites;

        /**
         * Either pos is given (roots) or parent is, and the position is derived from the parent's
         * position and its slot count.
         */
        public AbilityButton(AbilitiesSkillTreeScreen screen, String ability, @Nullable AbilityButton parent, @Nullable Vec2 pos, int price, boolean hasSprites) {
            this.screen = screen;
            this.ability = ability;
            this.price = price;
            this.hasSprites = hasSprites;
            // The tooltip is built once per node from the ability's translation key and colour,
            // both looked up by ability name.
            this.tooltip = Tooltip.create(Component.translatable(AbilitiesTick.abilityTranslatablesMap.get(ability)).withColor(PlayerBendingAbilities.abilityColorsMap.get(ability)));
            if(parent != null) {
                this.parent = parent;
            }
            if(pos != null) {
                this.pos = pos;
            }else {
                // Spacing is two button widths, which leaves a one-button gap between node edges
                // for the connector bars.
                int buttonDistance = buttonSize * 2;
                // On the centre row, the first child goes diagonally below (+d, +d) and the second
                // diagonally above (+d, -d). This splits the tree into a lower and an upper half.
                if(parent.pos.y == 100.0f) {
                    if(parent.takenChildrenSpots == 0) {
                        this.pos = parent.pos.add(new Vec2(buttonDistance, buttonDistance));
                    }else if(parent.takenChildrenSpots == 1) {
                        this.pos = parent.pos.add(new Vec2(buttonDistance, -buttonDistance));
                    }
                }else if(parent.pos.y > 100.0f) {
                    if(parent.takenChildrenSpots == 0) {
                        this.pos = parent.pos.add(new Vec2(buttonDistance, 0));
                    }else if(parent.takenChildrenSpots == 1) {
                        this.pos = parent.pos.add(new Vec2(buttonDistance, buttonDistance));
                    }
                }else if(parent.pos.y < 100.0f) {
                    if(parent.takenChildrenSpots == 0) {
                        this.pos = parent.pos.add(new Vec2(buttonDistance, 0));
                    }else if(parent.takenChildrenSpots == 1) {
                        this.pos = parent.pos.add(new Vec2(buttonDistance, -buttonDistance));
                    }
                }
                // The count is bumped after placement, so the next sibling built for this parent
                // takes the next slot.
                parent.takenChildrenSpots ++;
            }
        }

        /**
         * WidgetSprites takes enabled, disabled, enabled-focused and disabled-focused in that
         * order. The base image serves both plain states and the hovered image serves both focused
         * states.
         */
        public static final WidgetSprites hoveredOrNotSprite(ResourceLocation base, ResourceLocation hovered) {
            return new WidgetSprites(base, base, hovered, hovered);
        }

        public WidgetSprites createSprites() {
            // Paths come from the lower-cased ability name, so "FireBall" maps to
            // fireball_button.png and fireball_button_hovered.png.
            ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("bendingworld", "textures/gui/skill_tree/"+ability.toLowerCase()+"_button.png");
            ResourceLocation TEXTURE_HOVERED = ResourceLocation.fromNamespaceAndPath("bendingworld", "textures/gui/skill_tree/"+ability.toLowerCase()+"_button_hovered.png");
            return hoveredOrNotSprite(TEXTURE, TEXTURE_HOVERED);
        }

        public void createButton() {
            // Without sprites, a plain text button shows the translated name. Every node built in
            // this screen passes true.
            if(!hasSprites) {
                this.button = AbilitiesSkillTreeScreen.this
                        .addRenderableWidget(Button.builder(
                                        Component.translatable(AbilitiesTick.abilityTranslatablesMap.get(ability)),
                                        this::handle)
                                .pos((int) Math.floor(pos.x + screen.offsetX), (int) Math.floor(pos.y + screen.offsetY))
                                .size(buttonSize, buttonSize)
                                .tooltip(tooltip)
                                .build()
                        );
            }else {

                // Coordinates are the tree position plus the pan offset, floored to whole pixels.
                // Both branches route clicks to handle.
                CustomImageButton customImageButton = new CustomImageButton(
                        (int) Math.floor(pos.x + screen.offsetX),
                        (int) Math.floor(pos.y + screen.offsetY),
                        buttonSize,
                        buttonSize,
                        createSprites(),
                        this::handle
                );
                customImageButton.setTooltip(tooltip);
                // Registering through addRenderableWidget puts the widget in the screen's own
                // lists. Each rebuildWidgets clears it, and init then creates it again.
                this.button = AbilitiesSkillTreeScreen.this.addRenderableWidget(customImageButton);
            }
        }

        public void render(GuiGraphics pGuiGraphics) {

            // The attachment is read every frame, so the frame and price label change as soon as
            // handle updates the unlocked set.
            PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
            if(bendingAbilities.unlockedAbilities.contains(ability)) {
                // The frame is 15% wider than the button and centred on it. For buttonSize 32 it
                // is floor(36.8) = 36 pixels and starts 2 pixels up and left of the button.
                int validSquareSize = (int) Math.floor(buttonSize * 1.15);
                int validSquareX = (int) Math.floor(pos.x-(validSquareSize-buttonSize)/2.0);
                int validSquareY = (int) Math.floor(pos.y-(validSquareSize-buttonSize)/2.0);

                pGuiGraphics.blit(VALID_SQUARE,
                        offsetX + validSquareX,
                        offsetY + validSquareY,
                        0, 0,
                        validSquareSize, validSquareSize,
                        validSquareSize, validSquareSize);
            }else if(parent != null && bendingAbilities.unlockedAbilities.contains(parent.ability)) {
                // A price label appears only on nodes that can be bought now, meaning their parent
                // is unlocked and they are not. It is centred horizontally under the button's
                // bottom edge.
                pGuiGraphics.drawCenteredString(Minecraft.getInstance().font, Component.literal(price+" SP"), screen.offsetX+(int)(pos.x+buttonSize/2.0f), screen.offsetY+(int)(pos.y+buttonSize), 7829367);
            }



            // Connectors run from the parent to this node. Bars are a quarter of a button thick
            // and centred on the button's middle line (centre minus size/8).
            if(parent != null) {
                // On the same row, one horizontal bar spans the gap from the parent's right edge
                // to this node's left edge. With buttonSize 32 and spacing 64 it is 32 pixels
                // long.
                if(pos.y == parent.pos.y) {
                    pGuiGraphics.blit(AbilitiesSkillTreeScreen.STRAIGHT, offsetX+(int) Math.floor(parent.pos.x+buttonSize), offsetY+(int) Math.floor((parent.pos.y+buttonSize/2.0-buttonSize/8.0)),
                            0, 0,
                            (int) Math.floor(pos.x-parent.pos.x-buttonSize), buttonSize/4,
                            (int) Math.floor(pos.x-parent.pos.x-buttonSize), buttonSize/4);
                }else if(pos.y > parent.pos.y) {
                    pGuiGraphics.blit(AbilitiesSkillTreeScreen.UP, offsetX+(int) Math.floor(parent.pos.x+buttonSize/2.0-buttonSize/8.0), offsetY + (int) Math.floor(parent.pos.y+buttonSize),
                            0, 0,
                            buttonSize/4, (int) Math.floor(pos.y-parent.pos.y-buttonSize/2.0),
                            buttonSize/4,  (int) Math.floor(pos.y-parent.pos.y-buttonSize/2.0));
                    pGuiGraphics.blit(AbilitiesSkillTreeScreen.STRAIGHT, offsetX+(int) Math.floor(parent.pos.x+buttonSize/2.0), offsetY+(int) Math.floor(pos.y+buttonSize/2.0-buttonSize/8.0),
                            0, 0,
                            (int) Math.floor(pos.x-parent.pos.x-buttonSize/2.0), buttonSize/4,
                            (int) Math.floor(pos.x-parent.pos.x-buttonSize/2.0), buttonSize/4);
                }else if(pos.y < parent.pos.y) {
                    pGuiGraphics.blit(AbilitiesSkillTreeScreen.UP, offsetX+(int) Math.floor(parent.pos.x+buttonSize/2.0-buttonSize/8.0), offsetY + (int) Math.floor(pos.y+buttonSize/2.0),
                            0, 0,
                            buttonSize/4, (int) Math.floor(parent.pos.y-pos.y-buttonSize/2.0),
                            buttonSize/4,  (int) Math.floor(parent.pos.y-pos.y-buttonSize/2.0));
                    pGuiGraphics.blit(AbilitiesSkillTreeScreen.STRAIGHT, offsetX+(int) Math.floor(parent.pos.x+buttonSize/2.0), offsetY+(int) Math.floor(pos.y+buttonSize/2.0-buttonSize/8.0),
                            0, 0,
                            (int) Math.floor(pos.x-parent.pos.x-buttonSize/2.0), buttonSize/4,
                            (int) Math.floor(pos.x-parent.pos.x-buttonSize/2.0), buttonSize/4);
                }
            }

        }

        /**
         * This is the click handler for both button kinds; the clicked widget argument is not
         * used.
         */
        public void handle(Button button) {

            PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
            // Equal points are enough; for example, 100 points buys FireBlast at 100. Clicking an
            // already unlocked node does nothing, and roots cost 0, so they can be taken with no
            // points.
            if(bendingAbilities.skillPoints >= price && !bendingAbilities.unlockedAbilities.contains(ability)) {
                bendingAbilities.unlockedAbilities.add(ability);
                // The ability is added before the widgets are rebuilt, so the children it opens up
                // get their buttons in this same pass. Skill points are only taken off after that.
                AbilitiesSkillTreeScreen.this.rebuildWidgets();
                // The client-side attachment is changed directly. The server receives the ability
                // name and the balance after deduction, which for the example above is 0.
                bendingAbilities.skillPoints -= price;
                PacketDistributor.sendToServer(new SUnlockedAbility(ability));
                PacketDistributor.sendToServer(new SSkillPoints(bendingAbilities.skillPoints));
            }

        }

    }

}
