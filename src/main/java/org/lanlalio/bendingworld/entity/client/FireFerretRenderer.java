/*
 * Renders the fire ferret through the standard mob renderer. Before delegating, it shrinks the
 * pose according to age and drops the model a little while the entity is moving.
 */
package org.lanlalio.bendingworld.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

import org.lanlalio.bendingworld.entity.custom.mobs.FireFerretEntity;

public class FireFerretRenderer extends MobRenderer<FireFerretEntity, FireFerretModel<FireFerretEntity>> {

    public FireFerretRenderer(EntityRendererProvider.Context context) {
        // 0.3 is the shadow radius in blocks.
        super(context, new FireFerretModel<>(context.bakeLayer(FireFerretModel.LAYER_LOCATION)),0.3F);
    }


    @Override
    public void render(FireFerretEntity pEntity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {

        // Babies are drawn at one-fifth size and adults at half size. The scale applies to
        // everything super.render draws after it.
        if(pEntity.isBaby())
            poseStack.scale(0.2F, 0.2F, 0.2F);
        else
            poseStack.scale(0.5F, 0.5F, 0.5F);
        // When speed is at least 0.1 blocks per tick, the model is lowered 0.1 units. The scale is
        // already applied, so for an adult that is 0.1 × 0.5 = 0.05 blocks, and for a baby 0.02
        // blocks.
        if(pEntity.getDeltaMovement().length() >= 0.1){
            poseStack.translate(0,-0.1,0);
        }
        super.render(pEntity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation getTextureLocation(FireFerretEntity fireFerretEntity) {
        return ResourceLocation.fromNamespaceAndPath("bendingworld", "textures/entity/fire_ferret.png");
    }

}
