// Stand-in for Minecraft's net.minecraft.world.entity.MoverType (not the game): what caused a move.
package net.minecraft.world.entity;

public enum MoverType {
    SELF,
    PLAYER
}
