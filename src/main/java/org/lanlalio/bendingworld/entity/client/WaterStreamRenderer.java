package org.lanlalio.bendingworld.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import org.lanlalio.bendingworld.entity.custom.waterbending.WaterStreamEntity;

/**
 * Draws the water stream pointing the way the entity faces.
 */
public class WaterStreamRenderer extends EntityRenderer<WaterStreamEntity> {

    private final WaterStreamEntityModel<WaterStreamEntity> model;

    public WaterStreamRenderer(EntityRendererProvider.Context pContext) {
        super(pContext);
        // Baked once. WaterStreamEntityModel.LAYER_LOCATION must be registered before renderers
        // are built.
        this.model = new WaterStreamEntityModel<>(pContext.bakeLayer(WaterStreamEntityModel.LAYER_LOCATION));
    }

    @Override
    public void render(WaterStreamEntity pEntity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Paired with popPose below, so the turn, flip and lift stay local to this entity.
        poseStack.pushPose();
        // The model runs along z; turn it to the entity's yaw and pitch about the entity's origin.
        poseStack.mulPose(Axis.YP.rotationDegrees(-pEntity.getYRot()));
        // Yaw is negated above because the game's yaw turns +z toward -x as it grows, the reverse
        // of a positive turn about +Y. Yaw 90 aims the model along -x. Positive pitch tips +z
        // downward, as a positive game pitch looks down.
        poseStack.mulPose(Axis.XP.rotationDegrees(pEntity.getXRot()));
        // Model space points down with its ground line 24 pixels (1.5 blocks) below the origin:
        // flipping Y and lifting by 1.5 in the flipped space puts the model's base at the feet.
        poseStack.scale(-1.0F, -1.0F, 1.0F);
        poseStack.translate(0.0F, -1.5F, 0.0F);
        // Translucent, so the texture's alpha shows through, and no glint.
        VertexConsumer vertexconsumer = ItemRenderer.getFoilBufferDirect(buffer, RenderType.entityTranslucent(this.getTextureLocation(pEntity)), false, false);
        // Age in ticks drives the model's animations, if it has any.
        this.model.setupAnim(pEntity, 0, 0, pEntity.tickCount + partialTicks, 0, 0);
        this.model.renderToBuffer(poseStack, vertexconsumer, packedLight, OverlayTexture.NO_OVERLAY);

        poseStack.popPose();
        // After popPose, so the name tag is drawn without the stream's turn and flip.
        super.render(pEntity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation getTextureLocation(WaterStreamEntity entity) {
        return ResourceLocation.fromNamespaceAndPath("bendingworld", "textures/entity/water_stream.png");
    }
}
