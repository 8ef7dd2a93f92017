/*
 * Draws the platypus bear with a PlatypusBearModel baked from that model's layer, with a shadow
 * radius of 0.85. It scales the whole pose before the standard mob rendering runs: half size for
 * babies and 1.2 times for adults. Babies and adults use the same texture.
 */
package org.lanlalio.bendingworld.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

import org.lanlalio.bendingworld.entity.custom.mobs.PlatypusBearEntity;

public class PlatypusBearRenderer extends MobRenderer<PlatypusBearEntity, PlatypusBearModel<PlatypusBearEntity>> {
    public PlatypusBearRenderer(EntityRendererProvider.Context pContext) {
        super(pContext, new PlatypusBearModel<>(pContext.bakeLayer(PlatypusBearModel.LAYER_LOCATION)), 0.85f);
    }

    @Override
    public void render(PlatypusBearEntity pEntity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // The scale goes onto the pose stack before super.render, so the whole model is drawn at
        // that size. A baby therefore ends up at 0.5 / 1.2 ≈ 0.42 of an adult's size.
        if(pEntity.isBaby()) {
            poseStack.scale(0.5f, 0.5f, 0.5f);
        } else {
            poseStack.scale(1.2f, 1.2f, 1.2f);
        }

        super.render(pEntity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation getTextureLocation(PlatypusBearEntity platypusBearEntity) {
        return ResourceLocation.fromNamespaceAndPath("bendingworld", "textures/entity/platypus_bear.png");
    }
}
