// Stand-in for Minecraft's net.minecraft.client.model.geom.builders.CubeDeformation (not the game): how far a box grows on each axis.
package net.minecraft.client.model.geom.builders;

public class CubeDeformation {
    final float growX;
    final float growY;
    final float growZ;

    public CubeDeformation(float growX, float growY, float growZ) {
        this.growX = growX;
        this.growY = growY;
        this.growZ = growZ;
    }

    public CubeDeformation(float grow) {
        this(grow, grow, grow);
    }
}
