// Stand-in for Minecraft's net.minecraft.world.effect.MobEffectCategory (not the game): good, bad or neutral.
package net.minecraft.world.effect;

/**
 * No NEUTRAL here, unlike Minecraft.
 */
public enum MobEffectCategory {
    BENEFICIAL,
    HARMFUL
}
