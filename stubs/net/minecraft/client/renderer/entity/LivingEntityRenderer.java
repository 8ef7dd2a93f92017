// Stand-in for Minecraft's net.minecraft.client.renderer.entity.LivingEntityRenderer (not the game): turns, flips and poses the model from the entity, then draws it.
package net.minecraft.client.renderer.entity;

import javax.annotation.Nullable;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

/**
 * Poses the model and draws it once for each render call, with no render layers, no hurt overlay
 * and no check for invisibility, unlike the game's renderer.
 */
public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> {
    protected M model;

    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
        this.shadowRadius = shadowRadius;
    }

    @Override
    public void render(T entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.pushPose();
        model.attackTime = 0.0F;
        model.young = entity.isBaby();
        poseStack.mulPose(Axis.YP.rotationDegrees(180.0F - entity.getYRot()));
        poseStack.scale(-1.0F, -1.0F, 1.0F);
        poseStack.translate(0.0F, -1.501F, 0.0F);
        // Plainly: the walk cycle follows the entity's horizontal speed.
        Vec3 motion = entity.getDeltaMovement();
        float limbSwingAmount = (float) Math.min(1.0, Math.sqrt(motion.x * motion.x + motion.z * motion.z) * 4.0);
        float ageInTicks = entity.tickCount + partialTicks;
        float limbSwing = ageInTicks * limbSwingAmount;
        model.prepareMobModel(entity, limbSwing, limbSwingAmount, partialTicks);
        // Head yaw is always 0 in this stub, while the game passes the head's yaw relative to the
        // body.
        model.setupAnim(entity, limbSwing, limbSwingAmount, ageInTicks, 0.0F, entity.getXRot());
        RenderType renderType = getRenderType(entity, true, false, false);
        if (renderType != null) {
            model.renderToBuffer(poseStack, buffer.getBuffer(renderType), packedLight, OverlayTexture.NO_OVERLAY, -1);
        }
        poseStack.popPose();
        super.render(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Nullable
    protected RenderType getRenderType(T livingEntity, boolean bodyVisible, boolean translucent, boolean glowing) {
        ResourceLocation texture = getTextureLocation(livingEntity);
        if (bodyVisible) {
            return model.renderType(texture);
        }
        return glowing ? RenderType.outline(texture) : null;
    }
}
