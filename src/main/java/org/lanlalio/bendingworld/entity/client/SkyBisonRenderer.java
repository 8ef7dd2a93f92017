/*
 * Draws the sky bison mob on the client with its baked model layer and one fixed texture. Adults
 * are drawn at twice size and babies at three quarters before the standard mob rendering runs.
 */
package org.lanlalio.bendingworld.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

import org.lanlalio.bendingworld.entity.custom.mobs.SkyBisonEntity;

public class SkyBisonRenderer extends MobRenderer<SkyBisonEntity, SkyBisonModel<SkyBisonEntity>> {
    public SkyBisonRenderer(EntityRendererProvider.Context pContext) {
        // The 0.85F argument is the shadow radius passed to MobRenderer.
        super(pContext, new SkyBisonModel<>(pContext.bakeLayer(SkyBisonModel.LAYER_LOCATION)), 0.85F);
    }

    /**
     * Scaling goes onto the pose stack before super.render, so the parent draws the model at the
     * chosen size.
     */
    public void render(SkyBisonEntity pEntity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        if(pEntity.isBaby()) {
            poseStack.scale(0.75F, 0.75F, 0.75F);
        }else {
            poseStack.scale(2.0F, 2.0F, 2.0F);
        }


        super.render(pEntity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }
    @Override
    public ResourceLocation getTextureLocation(SkyBisonEntity skyBisonEntity) {
        return ResourceLocation.fromNamespaceAndPath("bendingworld", "textures/entity/sky_bison.png");
    }
}
