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

import org.lanlalio.bendingworld.entity.custom.BoomerangEntity;

/**
 * Draws the boomerang flat, spun by the entity's own render angle.
 */
public class BoomerangRenderer extends EntityRenderer<BoomerangEntity> {

    private final BoomerangEntityModel<BoomerangEntity> model;

    public BoomerangRenderer(EntityRendererProvider.Context pContext) {
        super(pContext);
        this.model = new BoomerangEntityModel<>(pContext.bakeLayer(BoomerangEntityModel.LAYER_LOCATION));
    }

    @Override
    public void render(BoomerangEntity pEntity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // The push and pop keep these turns and flips out of super.render, which draws in the
        // entity's own frame.
        poseStack.pushPose();
        // getYRotRender advances 20 degrees a tick while the boomerang flies. The turn comes before the flip, so it
        // pivots on the entity's origin.
        poseStack.mulPose(Axis.YP.rotationDegrees(pEntity.getYRotRender()));
        // Model space points down with its ground line 24 pixels (1.5 blocks) below the origin:
        // flipping Y and lifting by 1.5 in the flipped space puts the model's base at the feet.
        poseStack.scale(-1.0F, -1.0F, 1.0F);
        poseStack.translate(0.0F, -1.5F, 0.0F);
        // Cutout rendering drops fully transparent texels. Both false flags ask for no enchantment
        // glint.
        VertexConsumer vertexconsumer = ItemRenderer.getFoilBufferDirect(buffer, RenderType.entityCutout(this.getTextureLocation(pEntity)), false, false);
        // Age in ticks drives the model's animations, if it has any.
        this.model.setupAnim(pEntity, 0, 0, pEntity.tickCount + partialTicks, 0, 0);
        // Uses the four-argument overload, without the color argument that this model's override
        // takes.
        this.model.renderToBuffer(poseStack, vertexconsumer, packedLight, OverlayTexture.NO_OVERLAY);

        poseStack.popPose();
        // Called after popPose, so anything the base renderer draws, such as a name tag, is not
        // flipped.
        super.render(pEntity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation getTextureLocation(BoomerangEntity entity) {
        // The texture must exist at assets/bendingworld/textures/entity/boomerang.png.
        return ResourceLocation.fromNamespaceAndPath("bendingworld", "textures/entity/boomerang.png");
    }
}
