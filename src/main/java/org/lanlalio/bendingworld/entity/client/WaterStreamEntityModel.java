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

import org.lanlalio.bendingworld.entity.custom.waterbending.WaterStreamEntity;

/**
 * A short stream of water along the entity's z axis.
 * Placeholder geometry: one plain cube per part (the shape is art, not supplied).
 */
public class WaterStreamEntityModel<T extends WaterStreamEntity> extends HierarchicalModel<T> {
    /**
     * The renderer bakes this layer, so the layer definition must be registered under this same
     * name and layer.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("bendingworld", "water_stream"), "main");
    private final ModelPart stream;

    public WaterStreamEntityModel(ModelPart root) {
        // The name must match the child added in createBodyLayer, or the lookup throws.
        this.stream = root.getChild("stream");
    }

    /**
     * The part sits 24 pixels down, the usual ground line, so the cube rests on the entity's
     * feet once the renderer flips the model.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();

        // The box spans x -3..3, y -6..0 and z -8..8 pixels. That makes it 6 wide, 6 tall above
        // its base and 16 long (one block), centred on the origin along z.
        partdefinition.addOrReplaceChild("stream", CubeListBuilder.create().texOffs(0, 0).addBox(-3.0F, -6.0F, -8.0F, 6.0F, 6.0F, 16.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 24.0F, 0.0F));

        // With box UV from 0,0, a 6x6x16 box takes 2*(16+6)=44 by 16+6=22 pixels, which fits the
        // 64x64 sheet.
        return LayerDefinition.create(meshdefinition, 64, 64);
    }

    @Override
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Resets to the built pose every frame. Nothing else moves the part, so the stream is
        // always drawn as built.
        this.root().getAllParts().forEach(ModelPart::resetPose);
    }

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int color) {
        stream.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
    }

    @Override
    public ModelPart root() {
        // root() returns the stream part, so the reset above reaches it and its children only.
        return this.stream;
    }
}
