/*
 * Opens the mod's three ability-related screens on the client. Each static method builds its
 * screen with a literal title and the given player, then hands it to
 * Minecraft.getInstance().setScreen, which replaces any screen already showing.
 */
package org.lanlalio.bendingworld.screen;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

import org.lanlalio.bendingworld.screen.custom.AbilitiesChangeScreen;
import org.lanlalio.bendingworld.screen.custom.AbilitiesSkillTreeScreen;
import org.lanlalio.bendingworld.screen.custom.ElementChoiceScreen;

public class ClientHooks {
    /**
     * Relies on the client Minecraft singleton, so these methods can only be called where the
     * client is loaded.
     */
    public static void openElementChoiceScreen(Player player){
        Minecraft.getInstance().setScreen(new ElementChoiceScreen(Component.literal("Choose"), player));
    }
    public static void openAbilityChangeScreen(Player player){
        Minecraft.getInstance().setScreen(new AbilitiesChangeScreen(Component.literal("Abilities"), player));
    }
    public static void openAbilitySkillTreeScreen(Player player){
        Minecraft.getInstance().setScreen(new AbilitiesSkillTreeScreen(Component.literal("SkillTree"), player));
    }
}
