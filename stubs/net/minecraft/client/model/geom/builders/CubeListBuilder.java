// Stand-in for Minecraft's net.minecraft.client.model.geom.builders.CubeListBuilder (not the game): collects a part's boxes.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

public class CubeListBuilder {
    private final List<CubeDefinition> cubes = new ArrayList<>();
    private int xTexOffs;
    private int yTexOffs;

    public static CubeListBuilder create() {
        return new CubeListBuilder();
    }

    public CubeListBuilder texOffs(int xTexOffs, int yTexOffs) {
        this.xTexOffs = xTexOffs;
        this.yTexOffs = yTexOffs;
        return this;
    }

    public CubeListBuilder addBox(float originX, float originY, float originZ, float dimensionX, float dimensionY,
                                  float dimensionZ, CubeDeformation cubeDeformation) {
        // The texture offset set by texOffs is not passed into the box in this stub, unlike the
        // game's builder.
        cubes.add(new CubeDefinition(originX, originY, originZ, dimensionX, dimensionY, dimensionZ, cubeDeformation));
        return this;
    }

    public List<CubeDefinition> getCubes() {
        return List.copyOf(cubes);
    }
}
