/*
 * Defines the platypus-bear's geometry and sets its pose each frame. createBodyLayer builds a tree
 * of boxes on a 128 by 128 texture, and the constructor takes the baked root and looks each part
 * up by the same names. setupAnim resets every part, turns the head within clamped limits, then
 * layers a walk animation and a state-driven standing animation on top. Rendering draws the single
 * top part, and its children follow their parent's transform.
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
import net.minecraft.util.Mth;

import org.lanlalio.bendingworld.entity.custom.mobs.PlatypusBearEntity;

public class PlatypusBearModel<T extends PlatypusBearEntity> extends HierarchicalModel<PlatypusBearEntity> {

	/**
	 * Layer key naming this model's baked geometry; a renderer passes the part baked under it to
	 * the constructor.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("bendingworld", "platypusbearmodel"), "main");
	private final ModelPart platypus_bear;
	private final ModelPart body;
	private final ModelPart legs;
	private final ModelPart top_left;
	private final ModelPart paw;
	private final ModelPart top_right;
	private final ModelPart paw2;
	private final ModelPart bottom_right;
	private final ModelPart ankle;
	private final ModelPart quad;
	private final ModelPart bottom_left;
	private final ModelPart ankle2;
	private final ModelPart quad2;
	private final ModelPart tail;
	private final ModelPart head;
	private final ModelPart skull;
	private final ModelPart jaw;

	/**
	 * Each getChild looks a part up by the name given in createBodyLayer, walking the same parent
	 * chain, so renaming a part on only one side makes getChild throw when the model is built.
	 */
	public PlatypusBearModel(ModelPart root) {
		this.platypus_bear = root.getChild("platypus_bear");
		this.body = this.platypus_bear.getChild("body");
		this.legs = this.platypus_bear.getChild("legs");
		this.top_left = this.legs.getChild("top_left");
		this.paw = this.top_left.getChild("paw");
		this.top_right = this.legs.getChild("top_right");
		this.paw2 = this.top_right.getChild("paw2");
		this.bottom_right = this.legs.getChild("bottom_right");
		this.ankle = this.bottom_right.getChild("ankle");
		this.quad = this.bottom_right.getChild("quad");
		this.bottom_left = this.legs.getChild("bottom_left");
		this.ankle2 = this.bottom_left.getChild("ankle2");
		this.quad2 = this.bottom_left.getChild("quad2");
		this.tail = this.platypus_bear.getChild("tail");
		this.head = this.platypus_bear.getChild("head");
		this.skull = this.head.getChild("skull");
		this.jaw = this.head.getChild("jaw");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.getRoot();

		// Every other part hangs from this pivot at y 24; model-space y grows downward, so the
		// negative offsets below build the body upward from it.
		PartDefinition platypus_bear = partdefinition.addOrReplaceChild("platypus_bear", CubeListBuilder.create(), PartPose.offset(0.0F, 24.0F, 0.0F));

		// The torso is three stacked boxes, and its pivot sits at 24 - 27.1667 = -3.1667 in model
		// space.
		platypus_bear.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 0).addBox(-7.5F, 3.1667F, -5.6667F, 15.0F, 11.0F, 11.0F, new CubeDeformation(0.0F))
		.texOffs(0, 40).addBox(-6.5F, -5.8333F, -4.6667F, 13.0F, 9.0F, 9.0F, new CubeDeformation(0.0F))
		.texOffs(0, 58).addBox(-4.5F, -8.8333F, -3.6667F, 9.0F, 3.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, -27.1667F, -0.3333F));

		// The legs group has no boxes and no offset, so each limb's offset is measured straight
		// from the platypus_bear pivot.
		PartDefinition legs = platypus_bear.addOrReplaceChild("legs", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 0.0F));

		// The left arm repeats the right arm's box sizes and child poses but uses its own texture
		// regions, and it is turned 3.1416 rad (180°) about y, which mirrors it across the body.
		PartDefinition top_left = legs.addOrReplaceChild("top_left", CubeListBuilder.create(), PartPose.offsetAndRotation(12.4863F, -20.936F, -0.4972F, 0.0F, 3.1416F, 0.0F));

		top_left.addOrReplaceChild("cube_r1", CubeListBuilder.create().texOffs(74, 61).addBox(-7.0F, -1.0F, -3.0F, 8.0F, 3.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-1.4863F, -6.314F, 0.9972F, 0.0F, 0.0F, -1.4399F));

		top_left.addOrReplaceChild("cube_r2", CubeListBuilder.create().texOffs(0, 69).addBox(-7.0F, -3.0F, -4.0F, 8.0F, 5.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(4.7637F, -9.064F, 0.9972F, 0.0F, 0.0F, -0.6545F));

		top_left.addOrReplaceChild("cube_r3", CubeListBuilder.create().texOffs(38, 80).addBox(-2.0F, -2.0F, -3.0F, 3.0F, 4.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(5.2637F, -9.564F, 0.4972F, 0.0F, 0.0F, 0.2182F));

		// The paw offset and its cubes' x combine to the same spot as paw2's: 4.4123 - 5.6485 =
		// -1.2362, against -1.2363 on the right.
		PartDefinition paw = top_left.addOrReplaceChild("paw", CubeListBuilder.create(), PartPose.offset(-5.6485F, 0.0F, 0.0056F));

		// Three 2 by 1 by 1 boxes, spaced 1.4 and 1.5 apart along z, all tilted -1.8326 rad (about
		// -105°) about z.
		paw.addOrReplaceChild("cube_r4", CubeListBuilder.create().texOffs(12, 91).addBox(-1.0F, 0.0F, 0.0F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(48, 89).addBox(-1.0F, 0.0F, 1.4F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(12, 89).addBox(-1.0F, 0.0F, 2.9F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(4.4123F, 4.186F, -1.9084F, 0.0F, 0.0F, -1.8326F));

		paw.addOrReplaceChild("cube_r5", CubeListBuilder.create().texOffs(70, 85).addBox(-1.0F, 0.0F, 0.0F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(4.4123F, 3.186F, -2.7584F, 0.0F, -0.5236F, -1.8326F));

		paw.addOrReplaceChild("cube_r6", CubeListBuilder.create().texOffs(34, 66).addBox(-1.0F, 0.0F, 0.0F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(4.4123F, 4.186F, 1.9916F, 0.0F, 0.6545F, -1.8326F));

		paw.addOrReplaceChild("cube_r7", CubeListBuilder.create().texOffs(86, 35).addBox(-3.0F, -1.0F, -3.0F, 4.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(3.9123F, 1.186F, 0.9916F, 0.0F, 0.0F, -1.8326F));

		PartDefinition top_right = legs.addOrReplaceChild("top_right", CubeListBuilder.create(), PartPose.offset(-12.5137F, -20.936F, -0.4972F));

		top_right.addOrReplaceChild("cube_r8", CubeListBuilder.create().texOffs(78, 68).addBox(-7.0F, -1.0F, -3.0F, 8.0F, 3.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-1.4863F, -6.314F, 0.9972F, 0.0F, 0.0F, -1.4399F));

		top_right.addOrReplaceChild("cube_r9", CubeListBuilder.create().texOffs(28, 69).addBox(-7.0F, -3.0F, -4.0F, 8.0F, 5.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(4.7637F, -9.064F, 0.9972F, 0.0F, 0.0F, -0.6545F));

		top_right.addOrReplaceChild("cube_r10", CubeListBuilder.create().texOffs(54, 85).addBox(-2.0F, -2.0F, -3.0F, 3.0F, 4.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(5.2637F, -9.564F, 0.4972F, 0.0F, 0.0F, 0.2182F));

		PartDefinition paw2 = top_right.addOrReplaceChild("paw2", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 0.0F));

		paw2.addOrReplaceChild("cube_r11", CubeListBuilder.create().texOffs(32, 94).addBox(-1.0F, 0.0F, 0.0F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(26, 93).addBox(-1.0F, 0.0F, 1.4F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(20, 93).addBox(-1.0F, 0.0F, 2.9F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-1.2363F, 4.186F, -1.9028F, 0.0F, 0.0F, -1.8326F));

		paw2.addOrReplaceChild("cube_r12", CubeListBuilder.create().texOffs(12, 93).addBox(-1.0F, 0.0F, 0.0F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-1.2363F, 3.186F, -2.7528F, 0.0F, -0.5236F, -1.8326F));

		paw2.addOrReplaceChild("cube_r13", CubeListBuilder.create().texOffs(46, 92).addBox(-1.0F, 0.0F, 0.0F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-1.2363F, 4.186F, 1.9972F, 0.0F, 0.6545F, -1.8326F));

		paw2.addOrReplaceChild("cube_r14", CubeListBuilder.create().texOffs(86, 41).addBox(-3.0F, -1.0F, -3.0F, 4.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-1.7363F, 1.186F, 0.9972F, 0.0F, 0.0F, -1.8326F));

		// The hind legs follow the same pattern as the arms: bottom_left is turned 180° about y,
		// while bottom_right is not.
		PartDefinition bottom_right = legs.addOrReplaceChild("bottom_right", CubeListBuilder.create(), PartPose.offset(-7.3268F, -4.3402F, -0.995F));

		// The right ankle carries its three boxes itself, while the left ankle2 holds one box and
		// puts the other two on children turned 180° about y.
		bottom_right.addOrReplaceChild("ankle", CubeListBuilder.create().texOffs(78, 79).addBox(-2.4232F, -0.6598F, -1.505F, 4.0F, 4.0F, 5.0F, new CubeDeformation(0.0F))
		.texOffs(18, 80).addBox(-2.3232F, 3.3402F, -2.505F, 4.0F, 1.0F, 6.0F, new CubeDeformation(0.0F))
		.texOffs(86, 47).addBox(-2.7732F, 3.3402F, -4.48F, 5.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 0.0F, 0.0F));

		PartDefinition quad = bottom_right.addOrReplaceChild("quad", CubeListBuilder.create().texOffs(56, 69).addBox(-2.9232F, -4.6598F, -2.005F, 5.0F, 4.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 0.0F, 0.0F));

		// The thigh box is rolled 0.5236 rad (30°) about z around a pivot 8.16 units above the
		// quad's origin.
		quad.addOrReplaceChild("cube_r15", CubeListBuilder.create().texOffs(52, 0).addBox(-2.5F, -2.5F, -4.0F, 7.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(1.3268F, -8.1598F, 0.995F, 0.0F, 0.0F, 0.5236F));

		PartDefinition bottom_left = legs.addOrReplaceChild("bottom_left", CubeListBuilder.create(), PartPose.offsetAndRotation(7.1308F, -4.3402F, -0.95F, 0.0F, 3.1416F, 0.0F));

		PartDefinition ankle2 = bottom_left.addOrReplaceChild("ankle2", CubeListBuilder.create().texOffs(0, 80).addBox(-2.3632F, -0.6598F, -3.45F, 4.0F, 4.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 0.0F, 0.0F));

		ankle2.addOrReplaceChild("cube_r16", CubeListBuilder.create().texOffs(34, 89).addBox(-2.475F, -0.5F, -3.0F, 5.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-0.3882F, 3.8402F, 1.3F, 0.0F, 3.1416F, 0.0F));

		ankle2.addOrReplaceChild("cube_r17", CubeListBuilder.create().texOffs(82, 0).addBox(-2.025F, -0.5F, -1.0F, 4.0F, 1.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-0.3882F, 3.8402F, 1.55F, 0.0F, 3.1416F, 0.0F));

		PartDefinition quad2 = bottom_left.addOrReplaceChild("quad2", CubeListBuilder.create().texOffs(74, 51).addBox(-2.8632F, -4.6598F, -3.95F, 5.0F, 4.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 0.0F, 0.0F));

		quad2.addOrReplaceChild("cube_r18", CubeListBuilder.create().texOffs(56, 16).addBox(-2.5F, -2.5F, -4.0F, 7.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(1.3868F, -8.1598F, -0.95F, 0.0F, 0.0F, 0.5236F));

		// The tail is pitched 0.1309 rad (7.5°), and its children add -0.7854 or -0.9599, so they
		// end up at about -37.5° and -47.5° overall.
		PartDefinition tail = platypus_bear.addOrReplaceChild("tail", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, -14.0704F, 4.2895F, 0.1309F, 0.0F, 0.0F));

		tail.addOrReplaceChild("cube_r19", CubeListBuilder.create().texOffs(78, 75).addBox(-4.5F, -2.5F, -5.5F, 11.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-1.0F, 16.9253F, 14.8776F, -0.7854F, 0.0F, 0.0F));

		tail.addOrReplaceChild("cube_r20", CubeListBuilder.create().texOffs(44, 40).addBox(-5.5F, -2.5F, -5.5F, 13.0F, 3.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-1.0F, 11.4253F, 9.3776F, -0.7854F, 0.0F, 0.0F));

		tail.addOrReplaceChild("cube_r21", CubeListBuilder.create().texOffs(0, 22).addBox(-6.5F, -2.5F, -8.5F, 14.0F, 4.0F, 14.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-0.5F, 3.1753F, 3.3776F, -0.9599F, 0.0F, 0.0F));

		// The head pivot is at 24 - 38 = -14 in model space; skull and jaw are its children, so
		// applyHeadRotation turns them with it.
		PartDefinition head = platypus_bear.addOrReplaceChild("head", CubeListBuilder.create(), PartPose.offset(0.0F, -38.0F, 0.0F));

		head.addOrReplaceChild("skull", CubeListBuilder.create().texOffs(44, 51).addBox(-4.0F, -2.3333F, -0.8333F, 8.0F, 7.0F, 7.0F, new CubeDeformation(0.0F))
		.texOffs(18, 87).addBox(-3.5F, -1.8333F, 6.1667F, 7.0F, 5.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(70, 88).addBox(-3.5F, -1.8333F, -1.8333F, 7.0F, 5.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(82, 7).addBox(-2.5F, -0.3333F, -6.8333F, 5.0F, 1.0F, 5.0F, new CubeDeformation(0.0F))
		.texOffs(34, 92).addBox(-2.5F, 0.6667F, -7.8333F, 5.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(86, 88).addBox(-3.5F, 0.6667F, -6.8333F, 1.0F, 1.0F, 5.0F, new CubeDeformation(0.0F))
		.texOffs(0, 89).addBox(2.5F, 0.6667F, -6.8333F, 1.0F, 1.0F, 5.0F, new CubeDeformation(0.0F))
		.texOffs(86, 13).addBox(4.0F, -1.8333F, -0.3333F, 1.0F, 5.0F, 6.0F, new CubeDeformation(0.0F))
		.texOffs(34, 58).addBox(4.0F, -3.3333F, 1.1667F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
		.texOffs(34, 62).addBox(-6.0F, -3.3333F, 1.1667F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
		.texOffs(86, 24).addBox(-5.0F, -1.8333F, -0.3333F, 1.0F, 5.0F, 6.0F, new CubeDeformation(0.0F))
		.texOffs(56, 32).addBox(-3.5F, -3.3333F, -0.3333F, 7.0F, 1.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, -2.6667F, -2.6667F));

		// The jaw part is pitched 0.829 rad and its only cube -0.829, so at rest the cube lies
		// level, yet any rotation an animation puts on jaw swings it about the jaw pivot.
		PartDefinition jaw = head.addOrReplaceChild("jaw", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, -0.75F, -6.5F, 0.829F, 0.0F, 0.0F));

		jaw.addOrReplaceChild("cube_r22", CubeListBuilder.create().texOffs(56, 79).addBox(-3.0F, -0.5F, -2.5F, 6.0F, 1.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 0.0F, 0.0F, -0.829F, 0.0F, 0.0F));

		// Every texOffs above is a pixel position on this 128 by 128 texture.
		return LayerDefinition.create(meshdefinition, 128, 128);
	}


	@Override
	public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int color)
	{
		// Only the top part is drawn; its render call draws all its descendants, with the pose
		// stack carrying each parent's transform.
		platypus_bear.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
	}

	/**
	 * HierarchicalModel finds animation targets by searching under root(), so the part names used
	 * in PlatypusBearAnimations must match names under platypus_bear.
	 */
	public ModelPart root() {
		return this.platypus_bear;
	}

	/**
	 * Both angles arrive in degrees, are clamped, converted to radians and cut to a fifth.
	 */
	private void applyHeadRotation(float pNetHeadYaw, float pHeadPitch) {
		pNetHeadYaw = Mth.clamp(pNetHeadYaw, -30.0F, 30.0F);
		pHeadPitch = Mth.clamp(pHeadPitch, -25.0F, 45.0F);

		// For example, a yaw of 90 clamps to 30 and gives 30 × π/180 / 5 ≈ 0.105 rad (6°), and
		// pitch always ends within -5° to 9°.
		this.head.yRot = pNetHeadYaw * ((float)Math.PI / 180F) / 5f;
		this.head.xRot = pHeadPitch * ((float)Math.PI / 180F) / 5f;
	}

	@Override
	public void setupAnim(PlatypusBearEntity pEntity, float pLimbSwing, float pLimbSwingAmount, float pAgeInTicks, float pNetHeadYaw, float pHeadPitch) {
		// Resetting restores every part to the pose from createBodyLayer; the keyframe animations
		// below add offsets to the current pose, so without this they would pile up from frame to
		// frame.
		this.root().getAllParts().forEach(ModelPart::resetPose);

		// The head is set before the animations, which then add their own head rotation, if any,
		// on top.
		this.applyHeadRotation(pNetHeadYaw, pHeadPitch);

		// animateWalk takes its elapsed time from limbSwing × 50 × 2.0 ms and its strength from
		// min(limbSwingAmount × 2.5, 1), so a swing amount of 0.2 gives half strength and 0.4 or
		// more gives full strength.
		this.animateWalk(PlatypusBearAnimations.WALKING, pLimbSwing, pLimbSwingAmount,2.0f, 2.5f);
		// The standing animation plays only while the entity's animationState is started, timed by
		// age in ticks at speed 1.
		this.animate(pEntity.animationState, PlatypusBearAnimations.STANDING, pAgeInTicks, 1f);
	}
}
