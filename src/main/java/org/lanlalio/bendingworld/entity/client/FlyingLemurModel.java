package org.lanlalio.bendingworld.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;

import org.lanlalio.bendingworld.entity.custom.mobs.FlyingLemurEntity;

/**
 * A body with a head that follows the look.
 * Placeholder geometry: one plain cube per part (the shape is art, not supplied).
 */
public class FlyingLemurModel<T extends FlyingLemurEntity> extends HierarchicalModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("bendingworld", "flying_lemur"), "main");
    private final ModelPart body;
    private final ModelPart head;

    public FlyingLemurModel(ModelPart root) {
        // Child names must match createBodyLayer. The head is looked up under body because it was
        // built as body's child.
        this.body = root.getChild("body");
        this.head = this.body.getChild("head");
    }

    /**
     * The part sits 24 pixels down, the usual ground line, so the cube rests on the entity's
     * feet once the renderer flips the model.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();

        // The body is a column 10 pixels tall, from y -10 up to the ground line at 0. Its box
        // layout takes 32 by 18 of the texture.
        PartDefinition body = partdefinition.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 0).addBox(-4.0F, -10.0F, -4.0F, 8.0F, 10.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 24.0F, 0.0F));

        // A pivot of y -10 relative to body is the top of the body. The head box rises 6 pixels
        // from there, so the head turns about its base. It shares texture area (0,0) with the
        // body.
        body.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 0).addBox(-3.0F, -6.0F, -3.0F, 6.0F, 6.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, -10.0F, 0.0F));

        return LayerDefinition.create(meshdefinition, 64, 64);
    }

    @Override
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // root() is body, so this resets both parts and last frame's head turn never carries over.
        this.root().getAllParts().forEach(ModelPart::resetPose);
        // The head turns with the look, by degrees converted to radians.
        this.head.yRot = netHeadYaw * ((float) Math.PI / 180F);
        // For example, a pitch of 30 degrees becomes 30 × π / 180, about 0.524 radians.
        this.head.xRot = headPitch * ((float) Math.PI / 180F);
    }

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int color) {
        body.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
    }

    @Override
    public ModelPart root() {
        return this.body;
    }
}
