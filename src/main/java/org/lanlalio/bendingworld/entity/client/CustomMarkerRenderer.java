/*
 * Renders the marker entity by building the empty marker model from its baked layer; render is not
 * overridden, so drawing is left to the base renderer.
 */
package org.lanlalio.bendingworld.entity.client;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.lanlalio.bendingworld.entity.custom.CustomMarkerEntity;

public class CustomMarkerRenderer extends EntityRenderer<CustomMarkerEntity> {

    /**
     * Raw-typed model, built in the constructor.
     */
    private CustomMarkerModel model;

    public CustomMarkerRenderer(EntityRendererProvider.Context context) {
        super(context);
        model = new CustomMarkerModel<>(context.bakeLayer(CustomMarkerModel.LAYER_LOCATION));
    }

    @Override
    public ResourceLocation getTextureLocation(CustomMarkerEntity customMarkerEntity) {
        return null;
    }


}
