/*
 * Draws the ice-disk source entity with a model baked once in the constructor. Each frame it
 * shrinks and inverts the pose, fetches a buffer for the model's texture, poses the model with
 * zeroed inputs and renders it, then restores the pose before the base renderer runs.
 */
package org.lanlalio.bendingworld.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import org.lanlalio.bendingworld.entity.custom.waterbending.IceDisksSourceEntity;

public class IceDisksSourceRenderer extends EntityRenderer<IceDisksSourceEntity> {

    private IceDisksSourceModel model;

    public IceDisksSourceRenderer(EntityRendererProvider.Context pContext) {
        super(pContext);
        this.model = new IceDisksSourceModel(pContext.bakeLayer(IceDisksSourceModel.LAYER_LOCATION));
    }

    @Override
    public void render(IceDisksSourceEntity pEntity, float entityYaw, float partialTicks , PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.pushPose();
        poseStack.scale(-0.5f, -0.5f, -0.5f); // Flip the model upside down
        // The translate follows the scale, so it is measured in scaled units: -1.5 times -0.5
        // shifts the model by +0.75 blocks along y.
        poseStack.translate(0, -1.5f, 0); // Lower the model to the ground
        // With the glint flag false this is just the buffer for the model's render type, and no
        // foil layer is added.
        VertexConsumer vertexconsumer = ItemRenderer.getFoilBufferDirect(buffer, this.model.renderType(this.getTextureLocation(pEntity)), false, false);
        this.model.setupAnim(pEntity, 0, 0, 0, 0, 0);
        this.model.renderToBuffer(poseStack, vertexconsumer, packedLight, OverlayTexture.NO_OVERLAY);

        // Popping before super.render keeps the scale and offset out of anything the base renderer
        // draws.
        poseStack.popPose();
        super.render(pEntity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation getTextureLocation(IceDisksSourceEntity entity) {
        return ResourceLocation.fromNamespaceAndPath("bendingworld", "textures/entity/ice_disks.png");
    }
}
