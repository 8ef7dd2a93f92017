/*
 * Draws the air scooter entity with its baked model. The model is turned to face the entity's yaw,
 * lowered slightly and animated from the entity's age before the base renderer runs.
 */
package org.lanlalio.bendingworld.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import org.lanlalio.bendingworld.entity.custom.airbending.AirScooterEntity;

public class AirScooterRenderer extends EntityRenderer<AirScooterEntity> {
    /**
     * Raw type; built once from the baked layer and reused on every frame.
     */
    private AirScooterModel model;

    public AirScooterRenderer(EntityRendererProvider.Context pContext) {
        super(pContext);
        this.model = new AirScooterModel<>(pContext.bakeLayer(AirScooterModel.LAYER_LOCATION));
    }

    @Override
    public void render(AirScooterEntity pEntity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.pushPose();
        // Adds 180 degrees to the yaw so the model's front points the way the entity faces.
        poseStack.mulPose(Axis.YP.rotationDegrees(pEntity.getYRot() + 180.0F));

        // Moves the model 0.3 blocks down, inside the rotated pose.
        poseStack.translate(0.0F, -0.3F, 0.0F);

        // Passing false for both flags gives a plain buffer for the model's render type, with no
        // enchantment glint.
        VertexConsumer vertexconsumer = ItemRenderer.getFoilBufferDirect(buffer, this.model.renderType(getTextureLocation(pEntity)), false, false);
        // Only the entity's age counter is passed, as ageInTicks, and the limb and head inputs are
        // zero, so the animation follows age alone.
        model.setupAnim(pEntity, 0, 0, pEntity.age, 0, 0);
        this.model.renderToBuffer(poseStack, vertexconsumer, packedLight, OverlayTexture.NO_OVERLAY);


        // Popped before super.render, so anything the base renderer draws, such as a name tag,
        // does not get the rotation or offset.
        poseStack.popPose();
        super.render(pEntity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation getTextureLocation(AirScooterEntity entity) {
        return ResourceLocation.fromNamespaceAndPath("bendingworld", "textures/entity/air_scooter.png");
    }
}
