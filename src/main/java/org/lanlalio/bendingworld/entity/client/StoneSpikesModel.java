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

import org.lanlalio.bendingworld.entity.custom.earthbending.StoneSpikesEntity;

/**
 * A stone spike; the renderer raises and lowers it.
 * Placeholder geometry: one plain cube per part (the shape is art, not supplied).
 */
public class StoneSpikesModel<T extends StoneSpikesEntity> extends HierarchicalModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("bendingworld", "stone_spikes"), "main");
    private final ModelPart spikes;

    public StoneSpikesModel(ModelPart root) {
        // The child name must match the one built in createBodyLayer.
        this.spikes = root.getChild("spikes");
    }

    /**
     * StoneSpikesRenderer draws the model unflipped (y up) and 1.5 blocks low, so the spike starts
     * 24 pixels up and reaches a block higher: at the renderer's peak it stands one block tall.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();

        // Unlike the flipped models, the box grows toward +y, from 0 to 16. Drawn y-up, it spans
        // 24 to 40 pixels (1.5 to 2.5 blocks) before the renderer's 1.5-block drop. Its box
        // layout, 24 by 22, fits the texture.
        partdefinition.addOrReplaceChild("spikes", CubeListBuilder.create().texOffs(0, 0).addBox(-3.0F, 0.0F, -3.0F, 6.0F, 16.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 24.0F, 0.0F));

        return LayerDefinition.create(meshdefinition, 64, 64);
    }

    @Override
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Nothing animates; the rise and fall happen in the renderer, so the part keeps its built
        // pose.
        this.root().getAllParts().forEach(ModelPart::resetPose);
    }

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int color) {
        spikes.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
    }

    @Override
    public ModelPart root() {
        return this.spikes;
    }
}
