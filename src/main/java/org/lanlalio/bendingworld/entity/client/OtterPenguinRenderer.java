/*
 * Renders the otter-penguin mob through the standard mob renderer, adding only an age-based size
 * change and a choice of render type. The model is baked once in the constructor, and a 0.4 shadow
 * radius is passed up.
 */
package org.lanlalio.bendingworld.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

import org.lanlalio.bendingworld.entity.custom.mobs.OtterPenguinEntity;

public class OtterPenguinRenderer extends MobRenderer<OtterPenguinEntity, OtterPenguinModel<OtterPenguinEntity>> {

    public OtterPenguinRenderer(EntityRendererProvider.Context context) {
        super(context, new OtterPenguinModel<>(context.bakeLayer(OtterPenguinModel.LAYER_LOCATION)), 0.4f);
    }

    @Override
    public void render(OtterPenguinEntity pEntity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // The scale goes on the pose stack before delegating, so the whole model and every
        // transform the base renderer adds afterwards are drawn at 0.7 for babies and 1.3 for
        // adults.
        if (pEntity.isBaby()) {
            poseStack.scale(0.7f, 0.7f, 0.7f);
        } else {
            poseStack.scale(1.3f, 1.3f, 1.3f);
        }
        super.render(pEntity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Nullable
    @Override
    protected RenderType getRenderType(OtterPenguinEntity livingEntity, boolean bodyVisible, boolean translucent, boolean glowing) {
        ResourceLocation resourcelocation = this.getTextureLocation(livingEntity);
        if (bodyVisible) {
            // A visible body uses cutout, which drops fully transparent texels instead of blending
            // them.
            return RenderType.entityCutout(resourcelocation);
        } else {
            // When the body is hidden, one the viewer may see through is drawn translucent, else
            // only a glowing entity gets its outline drawn; null makes the body skip drawing.
            return translucent ? RenderType.entityTranslucent(resourcelocation) : glowing ? RenderType.outline(resourcelocation) : null;
        }
    }


    @Override
    public ResourceLocation getTextureLocation(OtterPenguinEntity entity) {
        // One fixed texture is returned for every entity, so babies and adults differ only in
        // scale.
        return ResourceLocation.fromNamespaceAndPath("bendingworld", "textures/entity/otter_penguin.png");
    }
}
