/*
 * Opens the mod's screens with simulated key presses, works their widgets with clicks, slider
 * values and drags, and then checks the bending data attachment on both the server and the local
 * player. Widgets are addressed by their index among the open screen's children, so these tests
 * rely on the order in which each screen adds them.
 */
package org.lanlalio.bendingworld;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.neoforged.neoforge.client.gui.widget.ExtendedSlider;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lanlalio.bendingworld.attachments.ModAttachments;
import org.lanlalio.bendingworld.bending.PlayerBendingAbilities;
import org.lanlalio.bendingworld.screen.custom.AbilitiesChangeScreen;
import org.lanlalio.bendingworld.screen.custom.AbilitiesSkillTreeScreen;
import org.lwjgl.glfw.GLFW;
import standin.Host;
import standin.Log;

class ScreensTest {
    final Minecraft mc = Minecraft.getInstance();

    @BeforeEach
    void world() {
        Log.print = false;
        Host.newWorld();
    }

    static List<PlayerBendingAbilities> both() {
        // Server copy first, local copy second, so each assertion shows that a screen action
        // reached both sides.
        return List.of(Host.serverPlayer, Host.localPlayer).stream().map(p -> p.getData(ModAttachments.BENDING_ABILITIES)).toList();
    }

    void key(int key) {
        // A GLFW press followed by one tick; the tests look at mc.screen only after that tick.
        mc.keyboardHandler.keyPress(0L, key, 0, GLFW.GLFW_PRESS, 0);
        Host.tick();
    }

    AbstractWidget widget(int n) {
        return (AbstractWidget) mc.screen.children().get(n);
    }

    void click(int n) {
        // Left button, one pixel inside the widget's top-left corner.
        mc.screen.mouseClicked(widget(n).getX() + 1, widget(n).getY() + 1, 0);
    }

    List<String> nodes() {
        // Each child's tooltip text, in child order; in the skill tree these are the ability names
        // of the nodes.
        return mc.screen.children().stream().map(w -> ((AbstractWidget) w).getTooltip().getMessage().getString()).toList();
    }

    @Test
    void keyOScreenPutsAnUnlockedAbilityInTheChosenSlotOnBothSides() {
        Host.command("/bending element fire");
        // Abilities are unlocked directly on both copies, without going through the skill tree.
        both().forEach(d -> d.unlockedAbilities.addAll(List.of("Flame", "FireBall")));
        key(GLFW.GLFW_KEY_O);
        assertInstanceOf(AbilitiesChangeScreen.class, mc.screen);
        ((ExtendedSlider) widget(0)).setValue(1);
        ((ExtendedSlider) widget(1)).setValue(6);
        // With slider 0 at 1 and slider 1 at 6, the button at index 2 must store FireBall in slot
        // 6 on both sides.
        click(2);
        both().forEach(d -> assertEquals("FireBall", d.getAbility(6)));
        GuiGraphics graphics = new GuiGraphics(mc);
        mc.screen.render(graphics, -1, -1, 0f);
        // The recorded draw calls must include the display name at 145,72 in red.
        assertTrue(graphics.drawn.contains("text \"Fire Ball\" at 145,72 colour #FF0000"));
    }

    @Test
    void toggleTurnsBendingOffAndOnOnBothSides() {
        key(GLFW.GLFW_KEY_O);
        mc.screen.render(new GuiGraphics(mc), -1, -1, 0f);
        click(2);
        click(3);
        both().forEach(d -> assertFalse(d.bendingOn));
        assertEquals("bending: OFF", widget(3).getMessage().getString());
        click(3);
        both().forEach(d -> assertTrue(d.bendingOn));
    }

    @Test
    void skillTreeBuysTheRootAndAChildWithPointsNothingWithTooFewAndPans() {
        Host.command("/bending element fire");
        Host.command("/bending SkillPoints 20");
        key(GLFW.GLFW_KEY_P);
        assertInstanceOf(AbilitiesSkillTreeScreen.class, mc.screen);
        assertEquals(List.of("Flame"), nodes());
        click(0);
        assertEquals(List.of("Flame", "Fire Ball", "Fire Breath"), nodes());
        click(1);
        // Buying Flame and then Fire Ball from 20 points must leave 5, so the two cost 15
        // together.
        both().forEach(d -> assertTrue(d.unlockedAbilities.equals(List.of("Flame", "FireBall")) && d.skillPoints == 5));
        // With only 5 points left, clicking Fire Breath must change nothing.
        click(nodes().indexOf("Fire Breath"));
        both().forEach(d -> assertTrue(d.unlockedAbilities.equals(List.of("Flame", "FireBall")) && d.skillPoints == 5));
        int x = widget(0).getX(), y = widget(0).getY();
        // A drag of (10, -5) must move widget 0 by that same offset.
        mc.screen.mouseDragged(0, 0, 0, 10, -5);
        assertEquals(List.of(x + 10, y - 5), List.of(widget(0).getX(), widget(0).getY()));
    }
}
