/*
 * Renders the flying lemur with the same steps as the ferret renderer: scale by age, lower the
 * model while moving, then let the mob renderer draw the lemur model and its texture.
 */
package org.lanlalio.bendingworld.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

import org.lanlalio.bendingworld.entity.custom.mobs.FlyingLemurEntity;

public class FlyingLemurRenderer extends MobRenderer<FlyingLemurEntity, FlyingLemurModel<FlyingLemurEntity>> {

    public FlyingLemurRenderer(EntityRendererProvider.Context pContext) {
        // The last argument gives a shadow radius of 0.3 blocks.
        super(pContext, new FlyingLemurModel<>(pContext.bakeLayer(FlyingLemurModel.LAYER_LOCATION)),0.3F);
    }

    @Override
    public void render(FlyingLemurEntity pEntity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Scale is 0.2 for a baby and 0.5 for an adult. The entity type's collision box stays one
        // block whatever the drawn size.
        if(pEntity.isBaby())
            poseStack.scale(0.2F, 0.2F, 0.2F);
        else
            poseStack.scale(0.5F, 0.5F, 0.5F);
        // getDeltaMovement().length() counts vertical speed as well as horizontal, so a lemur that
        // is only falling or climbing fast also drops. The 0.1 offset is scaled first, to 0.05
        // blocks for adults.
        if(pEntity.getDeltaMovement().length() >= 0.1){
            poseStack.translate(0,-0.1,0);
        }
        super.render(pEntity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation getTextureLocation(FlyingLemurEntity pEntity) {
        return ResourceLocation.fromNamespaceAndPath("bendingworld", "textures/entity/flying_lemur.png");
    }
}
