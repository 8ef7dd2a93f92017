// Stand-in for Minecraft's net.minecraft.nbt.Tag (not the game): a piece of saved data.
package net.minecraft.nbt;

public interface Tag {
    Tag copy();
}
