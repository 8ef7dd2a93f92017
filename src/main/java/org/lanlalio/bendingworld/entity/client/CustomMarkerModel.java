/*
 * Defines a model layer for the marker entity that has no geometry. The layer definition is an
 * empty mesh on a 16 by 16 texture, and setupAnim and renderToBuffer have empty bodies, so the
 * model neither poses nor draws anything.
 */
package org.lanlalio.bendingworld.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.resources.ResourceLocation;

import org.lanlalio.bendingworld.entity.custom.CustomMarkerEntity;

public class CustomMarkerModel<T extends CustomMarkerEntity> extends HierarchicalModel<T> {
	/**
	 * The renderer bakes this layer id, so it must match the id under which createBodyLayer is
	 * registered.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("bendingworld", "custommarkermodel"), "main");

	/**
	 * The baked root part is accepted but not stored.
	 */
	public CustomMarkerModel(ModelPart root) {
	}

	/**
	 * No parts are added to the mesh; 16 by 16 only sets the texture size.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();

		return LayerDefinition.create(meshdefinition, 16, 16);
	}

	@Override
	public void setupAnim(CustomMarkerEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {


	}

	@Override
	public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int color) {

	}

	@Override
	public ModelPart root() {
		return null;
	}
}
