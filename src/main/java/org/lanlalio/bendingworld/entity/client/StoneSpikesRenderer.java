/*
 * Renders the stone spikes entity on the client. Each frame it works out a vertical offset from
 * the entity's age and longevity, so the spikes rise out of the ground, hold near full height and
 * sink back. It then draws the baked model translucently before handing off to the base entity
 * renderer.
 */
package org.lanlalio.bendingworld.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import org.lanlalio.bendingworld.entity.custom.earthbending.StoneSpikesEntity;

public class StoneSpikesRenderer extends EntityRenderer<StoneSpikesEntity> {

    StoneSpikesModel model;

    public StoneSpikesRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.model = new StoneSpikesModel(context.bakeLayer(StoneSpikesModel.LAYER_LOCATION));
    }

    @Override
    public void render(StoneSpikesEntity pEntity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {

        // Push and pop keep the downward translation from reaching super.render.
        poseStack.pushPose();

        // This is a quartic curve that peaks at zero when age equals longevity/3. With longevity
        // 60, age 15 gives -0.001*625 = -0.625, and age 0 gives -160, which the next line clamps
        // to -1, the lowest depth.
        double yOffset = -0.001*Math.pow(pEntity.age - pEntity.longevity/3.0, 4);
        yOffset = Math.max(yOffset, -1);

        poseStack.translate(0D, -1.5D +yOffset, 0D);
        poseStack.scale(1F, 1F, 1F);

        VertexConsumer vertexconsumer = ItemRenderer.getFoilBufferDirect(buffer, RenderType.entityTranslucentCull(this.getTextureLocation(pEntity)), false, false);
        model.renderToBuffer(poseStack, vertexconsumer, packedLight, OverlayTexture.NO_OVERLAY);
        poseStack.popPose();
        super.render(pEntity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation getTextureLocation(StoneSpikesEntity stoneSpikesEntity) {
        return ResourceLocation.fromNamespaceAndPath("bendingworld", "textures/entity/stone_spikes.png");
    }
}
