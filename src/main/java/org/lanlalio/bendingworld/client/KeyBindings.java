/*
 * Holds the mod's two client key mappings on one shared instance, created once through the private
 * constructor.
 */
package org.lanlalio.bendingworld.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.neoforged.neoforge.client.settings.KeyConflictContext;

import org.lwjgl.glfw.GLFW;

public final class KeyBindings {

    public static final KeyBindings INSTANCE = new KeyBindings();

    private KeyBindings() {}

    /**
     * Default keys are O to change abilities and P for the skill tree; IN_GAME makes them active
     * only while no screen is open.
     */
    public final KeyMapping changeAbilitiesKey = new KeyMapping("key.bendingworld.change_abilities_key", KeyConflictContext.IN_GAME, InputConstants.getKey(GLFW.GLFW_KEY_O, 0), "key.categories.ui");
    public final KeyMapping skillTreeKey = new KeyMapping("key.bendingworld.skill_tree_key", KeyConflictContext.IN_GAME, InputConstants.getKey(GLFW.GLFW_KEY_P, 0), "key.categories.ui");
}
