/*
 * Builds and draws the air scooter's mesh, which is one 12-pixel cube. createBodyLayer makes the
 * layer that is baked under LAYER_LOCATION, and the constructor takes its part by name from the
 * baked root. setupAnim returns every part to its default pose before drawing.
 */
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

import org.lanlalio.bendingworld.entity.custom.airbending.AirScooterEntity;

/**
 * A ball of air the rider sits on.
 * Placeholder geometry: one plain cube per part (the shape is art, not supplied).
 */
public class AirScooterModel<T extends AirScooterEntity> extends HierarchicalModel<T> {
    /**
     * The layer is looked up by namespace bendingworld, path air_scooter and layer main.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("bendingworld", "air_scooter"), "main");
    private final ModelPart air_scooter;

    public AirScooterModel(ModelPart root) {
        // The name must match the one given in createBodyLayer, or the part lookup fails.
        this.air_scooter = root.getChild("air_scooter");
    }

    /**
     * AirScooterRenderer draws the model unflipped (y up) and 0.3 blocks low, so the ball sits at
     * the entity's origin and reaches upward.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();

        // The box spans -6 to 6 on x and z and 0 to 12 on y, so it is 12 pixels, or 0.75 blocks,
        // on each side. Its texture starts at 0,0 on a 64 by 64 sheet.
        partdefinition.addOrReplaceChild("air_scooter", CubeListBuilder.create().texOffs(0, 0).addBox(-6.0F, 0.0F, -6.0F, 12.0F, 12.0F, 12.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 0.0F, 0.0F));

        return LayerDefinition.create(meshdefinition, 64, 64);
    }

    @Override
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Resetting each frame means no pose carries over from the last draw.
        this.root().getAllParts().forEach(ModelPart::resetPose);
    }

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int color) {
        // Light, overlay and color are passed straight through to the one part.
        air_scooter.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
    }

    @Override
    public ModelPart root() {
        // This part serves as the root, so getAllParts in setupAnim covers it and any children.
        return this.air_scooter;
    }
}
