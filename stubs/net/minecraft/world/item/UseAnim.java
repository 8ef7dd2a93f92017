// Stand-in for Minecraft's net.minecraft.world.item.UseAnim (not the game): how an item in use is shown.
package net.minecraft.world.item;

public enum UseAnim {
    NONE,
    EAT
}
