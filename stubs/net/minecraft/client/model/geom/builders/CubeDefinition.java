// Stand-in for Minecraft's net.minecraft.client.model.geom.builders.CubeDefinition (not the game): one box of a part, baked into a ModelPart.Cube.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.ModelPart;

public final class CubeDefinition {
    private final float originX;
    private final float originY;
    private final float originZ;
    private final float sizeX;
    private final float sizeY;
    private final float sizeZ;
    private final CubeDeformation grow;

    CubeDefinition(float originX, float originY, float originZ, float sizeX, float sizeY, float sizeZ, CubeDeformation grow) {
        this.originX = originX;
        this.originY = originY;
        this.originZ = originZ;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.sizeZ = sizeZ;
        this.grow = grow;
    }

    /**
     * The texture size is ignored here; the game uses it with the texture offset to lay out each
     * face's texture coordinates.
     */
    public ModelPart.Cube bake(int texWidth, int texHeight) {
        return new ModelPart.Cube(originX - grow.growX, originY - grow.growY, originZ - grow.growZ,
                originX + sizeX + grow.growX, originY + sizeY + grow.growY, originZ + sizeZ + grow.growZ);
    }
}
