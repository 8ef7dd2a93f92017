// Stand-in for Minecraft's net.minecraft.world.entity.player.Abilities (not the game): creative, flying, building.
package net.minecraft.world.entity.player;

/**
 * Only two flags here, unlike the game's fuller set.
 */
public class Abilities {
    public boolean invulnerable;
    public boolean instabuild;
}
