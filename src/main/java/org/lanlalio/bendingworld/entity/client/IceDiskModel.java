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

import org.lanlalio.bendingworld.entity.custom.waterbending.IceDiskEntity;

/**
 * A thin flat disk; the renderer turns it by the entity's renderRot.
 * Placeholder geometry: one plain cube per part (the shape is art, not supplied).
 */
public class IceDiskModel<T extends IceDiskEntity> extends HierarchicalModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("bendingworld", "ice_disk"), "main");
    private final ModelPart disk;

    /**
     * The child name must match the one built in createBodyLayer.
     */
    public IceDiskModel(ModelPart root) {
        this.disk = root.getChild("disk");
    }

    /**
     * The part sits 24 pixels down, the usual ground line, so the cube rests on the entity's
     * feet once the renderer flips the model.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();

        // The disk is one pixel thick and half a block across: it spans y -1 to 0 and 8 pixels in
        // x and z. Its box layout needs 32 by 9 of the 64 by 64 texture.
        partdefinition.addOrReplaceChild("disk", CubeListBuilder.create().texOffs(0, 0).addBox(-4.0F, -1.0F, -4.0F, 8.0F, 1.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 24.0F, 0.0F));

        return LayerDefinition.create(meshdefinition, 64, 64);
    }

    @Override
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Nothing moves here. The spin lives on the renderer's pose stack, so the part always
        // keeps its built pose.
        this.root().getAllParts().forEach(ModelPart::resetPose);
    }

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int color) {
        disk.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
    }

    @Override
    public ModelPart root() {
        return this.disk;
    }
}
