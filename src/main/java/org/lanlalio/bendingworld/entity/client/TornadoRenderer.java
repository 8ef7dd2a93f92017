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

import org.lanlalio.bendingworld.entity.custom.airbending.TornadoEntity;

/**
 * Draws the tornado column, spinning about its upright axis.
 */
public class TornadoRenderer extends EntityRenderer<TornadoEntity> {

    private final TornadoModel<TornadoEntity> model;

    public TornadoRenderer(EntityRendererProvider.Context pContext) {
        super(pContext);
        // Baked once per renderer. TornadoModel.LAYER_LOCATION must be registered before renderers
        // are built, or baking fails.
        this.model = new TornadoModel<>(pContext.bakeLayer(TornadoModel.LAYER_LOCATION));
    }

    @Override
    public void render(TornadoEntity pEntity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Everything up to popPose works on its own copy of the pose, so the spin and flip never
        // reach other entities. At tickCount 6 and partialTicks 0.5 the turn is 6.5 * 30 = 195
        // degrees. partialTicks keeps the spin smooth between ticks.
        poseStack.pushPose();
        // Spins 30 degrees a tick. The turn comes before the flip, so it
        // pivots on the entity's origin.
        poseStack.mulPose(Axis.YP.rotationDegrees((pEntity.tickCount + partialTicks) * 30.0F));
        // Model space points down with its ground line 24 pixels (1.5 blocks) below the origin:
        // flipping Y and lifting by 1.5 in the flipped space puts the model's base at the feet.
        poseStack.scale(-1.0F, -1.0F, 1.0F);
        poseStack.translate(0.0F, -1.5F, 0.0F);
        // Translucent type with both flags false gives the plain buffer for the texture, with no
        // glint.
        VertexConsumer vertexconsumer = ItemRenderer.getFoilBufferDirect(buffer, RenderType.entityTranslucent(this.getTextureLocation(pEntity)), false, false);
        // Age in ticks drives the model's animations, if it has any.
        this.model.setupAnim(pEntity, 0, 0, pEntity.tickCount + partialTicks, 0, 0);
        this.model.renderToBuffer(poseStack, vertexconsumer, packedLight, OverlayTexture.NO_OVERLAY);

        poseStack.popPose();
        // Called after popPose, so the base renderer draws the name tag without the spin and flip.
        super.render(pEntity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation getTextureLocation(TornadoEntity entity) {
        return ResourceLocation.fromNamespaceAndPath("bendingworld", "textures/entity/tornado.png");
    }
}
