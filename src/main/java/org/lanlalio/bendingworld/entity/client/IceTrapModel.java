/*
 * Defines and draws a single upright box of ice with no animation of its own. createBodyLayer
 * builds the part named "ice_trap", the constructor finds it by that name, setupAnim only resets
 * its pose, and renderToBuffer draws it; IceTrapRenderer flips it upright and lifts it to the
 * entity's feet.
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

import org.lanlalio.bendingworld.entity.custom.waterbending.IceTrapEntity;

/**
 * A block of ice around the trapped entity.
 * Placeholder geometry: one plain cube per part (the shape is art, not supplied).
 */
public class IceTrapModel<T extends IceTrapEntity> extends HierarchicalModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("bendingworld", "ice_trap"), "main");
    private final ModelPart ice_trap;

    public IceTrapModel(ModelPart root) {
        // The name must match the one createBodyLayer gives the part.
        this.ice_trap = root.getChild("ice_trap");
    }

    /**
     * The part sits 24 pixels down, the usual ground line, so the cube rests on the entity's
     * feet once the renderer flips the model.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();

        // The box runs from -32 to 0 in y, so after the renderer's flip it rises 32 pixels (2
        // blocks) from the feet; x and z span -10 to 10, a 1.25-block square centred on the
        // entity.
        partdefinition.addOrReplaceChild("ice_trap", CubeListBuilder.create().texOffs(0, 0).addBox(-10.0F, -32.0F, -10.0F, 20.0F, 32.0F, 20.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 24.0F, 0.0F));

        return LayerDefinition.create(meshdefinition, 64, 64);
    }

    @Override
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // root() is the box itself, so this resets just that one part; nothing else is posed.
        this.root().getAllParts().forEach(ModelPart::resetPose);
    }

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int color) {
        ice_trap.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
    }

    @Override
    public ModelPart root() {
        // Returns the box part rather than the mesh root.
        return this.ice_trap;
    }
}
