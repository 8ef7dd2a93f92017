/*
 * Builds, poses and draws a stack of four slabs hung under one empty "source" part.
 * createBodyLayer defines the parts by name, and the constructor finds the baked parts by the same
 * names ("source", then "layer1" to "layer4"), so the two must agree. Each frame setupAnim resets
 * the poses and then sets each slab's visibility from the entity's remainingLayers. renderToBuffer
 * draws the source part, which carries the slabs with it.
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

import org.lanlalio.bendingworld.entity.custom.waterbending.IceDisksSourceEntity;

/**
 * A stack of four ice layers; a layer shows while the source still has that many layers left.
 * Placeholder geometry: one plain cube per layer (the shape is art, not supplied).
 */
public class IceDisksSourceModel<T extends IceDisksSourceEntity> extends HierarchicalModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("bendingworld", "ice_disks_source"), "main");
    private final ModelPart source;
    /**
     * The length 4 must match the four layers createBodyLayer adds, since the constructor looks up
     * one child per slot.
     */
    private final ModelPart[] layers = new ModelPart[4];

    public IceDisksSourceModel(ModelPart root) {
        this.source = root.getChild("source");
        for (int i = 0; i < layers.length; i++) {
            // Slot i holds the part named with i + 1, so layers[0] is "layer1", the lowest slab.
            layers[i] = this.source.getChild("layer" + (i + 1));
        }
    }

    /**
     * Each layer is a 2-pixel slab; layer1 is the lowest.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();

        // The source part has no cubes of its own; it only carries the 24-pixel ground offset that
        // all four slabs share.
        PartDefinition source = partdefinition.addOrReplaceChild("source", CubeListBuilder.create(), PartPose.offset(0.0F, 24.0F, 0.0F));

        for (int i = 0; i < 4; i++) {
            // Each box spans y -2 to 0 from its own offset of -2 * i, so the slabs stack without
            // gaps: layer1 covers 0 to -2 and layer4 covers -6 to -8, an 8-pixel stack.
            source.addOrReplaceChild("layer" + (i + 1), CubeListBuilder.create().texOffs(0, 0).addBox(-4.0F, -2.0F, -4.0F, 8.0F, 2.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, -2.0F * i, 0.0F));
        }

        return LayerDefinition.create(meshdefinition, 32, 32);
    }

    @Override
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        this.root().getAllParts().forEach(ModelPart::resetPose);
        for (int i = 0; i < layers.length; i++) {
            // With remainingLayers at 2, slots 0 and 1 show and slots 2 and 3 hide; 0 or below
            // hides all, 4 or more shows all. Every slot is written each frame, so a slab shows
            // again if the count rises.
            layers[i].visible = entity.remainingLayers > i;
        }
    }

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int color) {
        source.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
    }

    @Override
    public ModelPart root() {
        return this.source;
    }
}
