/*
 * Checks how a player's element and ability slots are chosen, changed and kept, comparing the
 * server player's bending attachment with the local player's through both in each test. The cases
 * cover the element screen opening some ticks after joining; the /bending element, set, toggle and
 * SkillPoints subcommands with their chat replies; persistence across save, load and respawn;
 * refusal of wrong-element abilities and of sources without permission; and the clearing of other
 * elements' slots on a change of element.
 */
package org.lanlalio.bendingworld;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.world.entity.player.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lanlalio.bendingworld.attachments.ModAttachments;
import org.lanlalio.bendingworld.bending.PlayerBendingAbilities;
import org.lanlalio.bendingworld.screen.custom.ElementChoiceScreen;
import org.lwjgl.glfw.GLFW;
import standin.Host;
import standin.Log;

class ElementAndCommandTest {
    final Minecraft mc = Minecraft.getInstance();

    @BeforeEach
    void world() {
        Log.print = false;
        Host.newWorld();
    }

    static List<PlayerBendingAbilities> both() {
        return List.of(Host.serverPlayer, Host.localPlayer).stream().map(p -> p.getData(ModAttachments.BENDING_ABILITIES)).toList();
    }

    @Test
    void elementScreenOpensAfterJoiningAndSetsTheChoiceOnBothSidesOnce() {
        // The screen must not appear in the first 20 ticks but must be open by tick 25.
        Host.tick(20);
        assertNull(mc.screen);
        Host.tick(5);
        assertInstanceOf(ElementChoiceScreen.class, mc.screen);
        // Escape doesn't close the choice screen, since the next line still reads its children.
        mc.keyboardHandler.keyPress(0L, GLFW.GLFW_KEY_ESCAPE, 0, GLFW.GLFW_PRESS, 0);
        // Child 3 is taken to be the earth button; clicking one pixel inside its corner picks it.
        AbstractWidget earth = (AbstractWidget) mc.screen.children().get(3);
        mc.screen.mouseClicked(earth.getX() + 1, earth.getY() + 1, 0);
        assertNull(mc.screen);
        both().forEach(d -> assertTrue(d.benderType.equals("earth") && d.hasChosenElement));
        // Forty more ticks with no screen show it opens only once.
        Host.tick(40);
        assertNull(mc.screen);
    }

    @Test
    void commandSetsSlotToggleElementAndPointsOnBothSides() {
        Host.command("/bending element fire");
        Host.command("/bending set FireBall 4");
        Host.command("/bending toggle");
        Host.command("/bending SkillPoints 30");
        // All four changes must reach the client copy too, and each command answers in chat.
        both().forEach(d -> assertTrue(d.benderType.equals("fire") && d.getAbility(4).equals("FireBall") && !d.bendingOn && d.skillPoints == 30));
        assertTrue(Log.has("chat", "Ability modified") && Log.has("chat", "Bending disabled") && Log.has("chat", "skill points to: 30"));
    }

    @Test
    void bendingDataSurvivesSaveLoadAndDeathAndReachesTheClient() {
        Host.command("/bending element water");
        Host.command("/bending set WaterWhip 2");
        Host.command("/bending SkillPoints 12");
        PlayerBendingAbilities server = both().get(0);
        // These two fields are set directly on the server copy, so they only reach the client
        // through the save, load and respawn path.
        server.hasChosenElement = true;
        server.unlockedAbilities.add("WaterWhip");
        // The data goes through a save and load round trip, then a respawn. Thirty ticks with no
        // screen mean the choice isn't offered again.
        Host.load(Host.save());
        Host.respawn();
        Host.tick(30);
        assertNull(mc.screen);
        both().forEach(d -> assertTrue(d.benderType.equals("water") && d.hasChosenElement && d.getAbility(2).equals("WaterWhip")
                && d.skillPoints == 12 && d.unlockedAbilities.equals(List.of("WaterWhip"))));
    }

    @Test
    void commandRefusesAnotherElementsAbilityAndPlayersWithoutPermission() {
        Host.command("/bending element fire");
        // WindCharge isn't a fire ability, so a fire bender is refused.
        Host.command("/bending set WindCharge 0");
        assertTrue(Log.has("chat", "Ability isn't allowed"));
        // A source at permission level 0 gets the usage error, so /bending isn't available to it
        // at all.
        new Commands(Host.COMMANDS).performPrefixedCommand(new CommandSourceStack(Host.serverPlayer, 0), "/bending set FireBall 0");
        assertTrue(Log.has("chat", "Unknown or incomplete command"));
        // Neither refused command changed slot 0 on either side.
        both().forEach(d -> assertEquals("None", d.getAbility(0)));
    }

    @Test
    void elementClearsOtherElementsSlotsAndUnlockedAbilities() {
        // An avatar may bind fire and earth abilities together. Switching to earth must set the
        // fire slot to None and drop FireBall from the unlocked list, while Wall stays.
        Host.command("/bending element avatar");
        Host.command("/bending set FireBall 0");
        Host.command("/bending set Wall 1");
        both().forEach(d -> d.unlockedAbilities.addAll(List.of("FireBall", "Wall")));
        Host.command("/bending element earth");
        both().forEach(d -> assertTrue(d.getAbility(0).equals("None") && d.getAbility(1).equals("Wall") && d.unlockedAbilities.equals(List.of("Wall"))));
    }
}
