// Stand-in for Minecraft's net.minecraft.client.model.geom.ModelLayerLocation (not the game): names a model layer (model id and layer name).
package net.minecraft.client.model.geom;

import java.util.Objects;

import net.minecraft.resources.ResourceLocation;

public final class ModelLayerLocation {
    private final ResourceLocation model;
    private final String layer;

    public ModelLayerLocation(ResourceLocation model, String layer) {
        this.model = model;
        this.layer = layer;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ModelLayerLocation o && Objects.equals(model, o.model) && layer.equals(o.layer);
    }

    @Override
    public int hashCode() {
        return 31 * Objects.hashCode(model) + layer.hashCode();
    }

    @Override
    public String toString() {
        return model + "#" + layer;
    }
}
