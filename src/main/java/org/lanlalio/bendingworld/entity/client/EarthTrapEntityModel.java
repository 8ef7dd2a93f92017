/*
 * Models the earth trap as four tilted stone slabs, one on each side of a square, all grouped
 * under one "trap" part. Each frame, setupAnim resets every part and then applies either the rise
 * or the break animation, depending on the entity's flags. Both animations run from the entity's
 * idleAnimationState and the same ageInTicks, so timing comes from that shared state.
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

import org.lanlalio.bendingworld.entity.custom.earthbending.EarthTrapEntity;

public class EarthTrapEntityModel<T extends EarthTrapEntity> extends HierarchicalModel<T> {
	/**
	 * The renderer bakes this id, so it must match the id used when createBodyLayer is registered.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("bendingworld", "earth_trap"), "main");
	/**
	 * The part fetched by name from the baked root. It serves as both the render target and this
	 * model's root.
	 */
	private final ModelPart trap;

	public EarthTrapEntityModel(ModelPart root) {
		this.trap = root.getChild("trap");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.getRoot();

		// The vertical offset of 24 pixels, one and a half blocks, is the usual placement for an
		// entity model's origin in vanilla models.
		PartDefinition trap = partdefinition.addOrReplaceChild("trap", CubeListBuilder.create(), PartPose.offset(0.0F, 24.0F, 0.0F));

		PartDefinition pane1 = trap.addOrReplaceChild("pane1", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 0.0F));

		// Each pane is a 4 by 22 by 16 pixel slab, pushed 8.5 pixels out from the centre and
		// tilted 0.5236 radians, which is 30 degrees. Panes 1 and 2 sit on the x sides and tilt
		// about z with opposite signs. Panes 3 and 4 sit on the z sides and tilt about x.
		pane1.addOrReplaceChild("cube_r1", CubeListBuilder.create().texOffs(0, 0).addBox(-0.5F, -11.0F, -8.0F, 4.0F, 22.0F, 16.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-8.5F, -11.0F, 0.0F, 0.0F, 0.0F, 0.5236F));

		PartDefinition pane2 = trap.addOrReplaceChild("pane2", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 0.0F));

		pane2.addOrReplaceChild("cube_r2", CubeListBuilder.create().texOffs(0, 38).addBox(-3.5F, -11.0F, -8.0F, 4.0F, 22.0F, 16.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(8.5F, -11.0F, 0.0F, 0.0F, 0.0F, -0.5236F));

		PartDefinition pane3 = trap.addOrReplaceChild("pane3", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 0.0F));

		pane3.addOrReplaceChild("cube_r3", CubeListBuilder.create().texOffs(40, 0).addBox(-8.0F, -11.0F, -3.5F, 16.0F, 22.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, -11.0F, 8.5F, 0.5236F, 0.0F, 0.0F));

		PartDefinition pane4 = trap.addOrReplaceChild("pane4", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 0.0F));

		pane4.addOrReplaceChild("cube_r4", CubeListBuilder.create().texOffs(40, 26).addBox(-8.0F, -11.0F, -0.5F, 16.0F, 22.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, -11.0F, -8.5F, -0.5236F, 0.0F, 0.0F));

		// The 128 by 128 texture holds the four pane UV regions at the texOffs origins (0,0),
		// (0,38), (40,0) and (40,26).
		return LayerDefinition.create(meshdefinition, 128, 128);
	}

	@Override
	public void setupAnim(EarthTrapEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// Resetting every part first stops keyframe transforms from piling up across frames. If
		// neither flag is set, the trap stays in its default pose.
		this.root().getAllParts().forEach(ModelPart::resetPose);
		// rising is checked first, so if both flags are true only RISE plays.
		if (entity.rising) {
			this.animate(entity.idleAnimationState, EarthTrapAnimations.RISE, ageInTicks, 1f);
		}else if(entity.breaking){
			this.animate(entity.idleAnimationState, EarthTrapAnimations.BREAK, ageInTicks, 1f);
		}
	}

	@Override
	public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int color) {
		// Only the trap subtree is drawn, which covers all four panes.
		trap.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
	}

	@Override
	public ModelPart root() {
		// Returns trap, not the mesh root, so getAllParts and animate cover trap and its children.
		return trap;
	}
}
