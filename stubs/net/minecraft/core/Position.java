// Stand-in for Minecraft's net.minecraft.core.Position (not the game): something with double x, y, z.
package net.minecraft.core;

public interface Position {
    double x();
    double y();
    double z();
}
