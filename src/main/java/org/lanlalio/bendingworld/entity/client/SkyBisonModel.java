/*
 * Holds the sky bison's client-side geometry and animation. createBodyLayer builds a tree of named
 * parts and cubes on a 256 by 256 texture; once that tree is baked, its root goes to the
 * constructor, which finds each part by walking the same tree from parent to child. setupAnim
 * resets every pose, turns the head toward the look direction, then picks one keyframe animation
 * from the entity's sitting state. renderToBuffer draws the tree from body downward, and root()
 * also returns body, so pose resets and animations reach body and every part below it.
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

import org.lanlalio.bendingworld.entity.custom.mobs.SkyBisonEntity;

/**
 * T is bounded by SkyBisonEntity because setupAnim reads that type's sitting flags, sittingTimeout
 * and idleAnimationState.
 */
public class SkyBisonModel<T extends SkyBisonEntity> extends HierarchicalModel<T> {
    /**
     * Layer key with namespace bendingworld, path sky_bison and layer main; any root baked from it
     * must carry the part names the constructor looks up.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("bendingworld", "sky_bison"), "main");
    /**
     * Handles into the baked tree, filled once in the constructor with the same nesting as
     * createBodyLayer: upper carries head (skull with both horns, plus jaw), belly and tail, and
     * lower carries the six legs.
     */
    private final ModelPart body;
    private final ModelPart upper;
    private final ModelPart head;
    private final ModelPart skull;
    private final ModelPart hornR;
    private final ModelPart hornL;
    private final ModelPart jaw;
    private final ModelPart belly;
    private final ModelPart tail;
    private final ModelPart lower;
    private final ModelPart legR1;
    private final ModelPart legL1;
    private final ModelPart legL2;
    private final ModelPart legL3;
    private final ModelPart legR2;
    private final ModelPart legR3;

    /**
     * Each lookup goes through a parent fetched on an earlier line, so the order of these lines
     * matters. getChild throws when a name is absent, so renaming a part in createBodyLayer
     * without changing it here breaks construction.
     */
    public SkyBisonModel(ModelPart root) {
        this.body = root.getChild("body");
        this.upper = this.body.getChild("upper");
        this.head = this.upper.getChild("head");
        this.skull = this.head.getChild("skull");
        this.hornR = this.skull.getChild("hornR");
        this.hornL = this.skull.getChild("hornL");
        this.jaw = this.head.getChild("jaw");
        this.belly = this.upper.getChild("belly");
        this.tail = this.upper.getChild("tail");
        this.lower = this.body.getChild("lower");
        this.legR1 = this.lower.getChild("legR1");
        this.legL1 = this.lower.getChild("legL1");
        this.legL2 = this.lower.getChild("legL2");
        this.legL3 = this.lower.getChild("legL3");
        this.legR2 = this.lower.getChild("legR2");
        this.legR3 = this.lower.getChild("legR3");
    }

    /**
     * Units are model pixels, with y pointing down, so the negative y of most boxes places them
     * above their pivot. Children with an empty CubeListBuilder (body, upper, head, lower) hold no
     * cubes and act only as pivots that let their children be posed as a group.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();

        // body sits 24 units down, which is 1.5 blocks at 16 units per block; every other part is
        // placed relative to it.
        PartDefinition body = partdefinition.addOrReplaceChild("body", CubeListBuilder.create(), PartPose.offset(0.0F, 24.0F, 0.0F));

        PartDefinition upper = body.addOrReplaceChild("upper", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 0.0F));

        PartDefinition head = upper.addOrReplaceChild("head", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 0.0F));

        // texOffs sets the top-left corner of each box's UV area on the 256 by 256 sheet. The
        // 1-wide side boxes come in pairs at x = -9 and x = 8 with equal sizes, so a shape change
        // on one side needs the matching change on the other to keep the skull symmetric.
        PartDefinition skull = head.addOrReplaceChild("skull", CubeListBuilder.create().texOffs(104, 35).addBox(-8.0F, -25.0F, -33.0F, 16.0F, 10.0F, 11.0F, new CubeDeformation(0.0F))
                .texOffs(158, 46).addBox(-8.0F, -26.0F, -22.0F, 16.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(122, 0).addBox(-8.0F, -27.0F, -34.0F, 16.0F, 2.0F, 12.0F, new CubeDeformation(0.0F))
                .texOffs(80, 68).addBox(-8.0F, -25.0F, -36.0F, 16.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                .texOffs(122, 27).addBox(-8.0F, -23.0F, -37.0F, 16.0F, 4.0F, 3.0F, new CubeDeformation(0.0F))
                .texOffs(116, 68).addBox(-4.0F, -17.0F, -35.0F, 8.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(158, 49).addBox(-7.0F, -17.0F, -34.0F, 14.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(161, 49).addBox(-4.0F, -14.0F, -34.0F, 8.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(140, 68).addBox(-9.0F, -26.0F, -34.0F, 1.0F, 9.0F, 12.0F, new CubeDeformation(0.0F))
                .texOffs(160, 117).addBox(-9.0F, -23.0F, -37.0F, 1.0F, 5.0F, 3.0F, new CubeDeformation(0.0F))
                .texOffs(168, 27).addBox(-9.0F, -17.0F, -25.0F, 1.0F, 3.0F, 3.0F, new CubeDeformation(0.0F))
                .texOffs(158, 171).addBox(8.0F, -17.0F, -25.0F, 1.0F, 3.0F, 3.0F, new CubeDeformation(0.0F))
                .texOffs(168, 117).addBox(8.0F, -23.0F, -37.0F, 1.0F, 5.0F, 3.0F, new CubeDeformation(0.0F))
                .texOffs(0, 146).addBox(8.0F, -26.0F, -34.0F, 1.0F, 9.0F, 12.0F, new CubeDeformation(0.0F))
                .texOffs(92, 147).addBox(-10.0F, -25.0F, -33.0F, 1.0F, 7.0F, 10.0F, new CubeDeformation(0.0F))
                .texOffs(114, 147).addBox(9.0F, -25.0F, -33.0F, 1.0F, 7.0F, 10.0F, new CubeDeformation(0.0F))
                .texOffs(54, 128).addBox(-7.0F, -28.0F, -33.0F, 14.0F, 1.0F, 10.0F, new CubeDeformation(0.0F))
                .texOffs(144, 97).addBox(-4.0F, -29.0F, -31.0F, 8.0F, 1.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 0.0F, 0.0F));

        // The right horn's pivot sits at the skull's upper front corner on the -x side. Its two
        // cubes are tilted there, so rotating hornR swings both cubes together.
        PartDefinition hornR = skull.addOrReplaceChild("hornR", CubeListBuilder.create(), PartPose.offset(-7.5F, -26.5F, -30.5F));

        hornR.addOrReplaceChild("cube_r1", CubeListBuilder.create().texOffs(78, 150).addBox(-1.5F, -5.5F, -1.5F, 3.0F, 6.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 0.0F, 0.0F, 0.48F, 0.0F, -0.4363F));

        hornR.addOrReplaceChild("cube_r2", CubeListBuilder.create().texOffs(160, 27).addBox(-1.5F, -4.5F, -0.5F, 2.0F, 5.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-1.75F, -4.0F, -3.0F, 0.2897F, -0.1671F, 0.2448F));

        // Turned half a turn (3.1416 rad) about y and tilted -0.7418 rad about x. Its children
        // reuse hornR's box sizes and child rotations, so it renders as the counterpart on the +x
        // side; their offsets differ because they are measured in this rotated frame.
        PartDefinition hornL = skull.addOrReplaceChild("hornL", CubeListBuilder.create(), PartPose.offsetAndRotation(8.1742F, -30.5618F, -32.6642F, -0.7418F, 3.1416F, 0.0F));

        hornL.addOrReplaceChild("cube_r3", CubeListBuilder.create().texOffs(146, 171).addBox(-1.5F, -5.5F, -1.5F, 3.0F, 6.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(1.3258F, 4.0618F, 2.1642F, 0.48F, 0.0F, -0.4363F));

        hornL.addOrReplaceChild("cube_r4", CubeListBuilder.create().texOffs(122, 164).addBox(-1.5F, -4.5F, -0.5F, 2.0F, 5.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-0.4242F, 0.0618F, -0.8358F, 0.2897F, -0.1671F, 0.2448F));

        // The jaw pivot is tilted -0.2182 rad about x, and each child adds 0.1745 rad back, so the
        // four pieces end up tilted by the sum, -0.0437 rad, relative to the head. Before
        // rotation, child offsets such as y 6.8789 against the pivot's -13.8789 put the pieces
        // near y -7. Rotating jaw moves all four pieces at once.
        PartDefinition jaw = head.addOrReplaceChild("jaw", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, -13.8789F, -26.5627F, -0.2182F, 0.0F, 0.0F));

        jaw.addOrReplaceChild("cube_r5", CubeListBuilder.create().texOffs(90, 137).addBox(4.0F, -9.0F, -6.0F, 1.0F, 2.0F, 8.0F, new CubeDeformation(0.0F))
                .texOffs(54, 94).addBox(-11.0F, -9.0F, -6.0F, 1.0F, 2.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(3.0F, 6.8789F, 2.5627F, 0.1745F, 0.0F, 0.0F));

        jaw.addOrReplaceChild("cube_r6", CubeListBuilder.create().texOffs(155, 141).addBox(-7.0F, -8.0F, 0.0F, 15.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 7.8789F, 3.5627F, 0.1745F, 0.0F, 0.0F));

        jaw.addOrReplaceChild("cube_r7", CubeListBuilder.create().texOffs(152, 135).addBox(-4.0F, -8.0F, -6.0F, 8.0F, 1.0F, 9.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 8.8789F, 1.5627F, 0.1745F, 0.0F, 0.0F));

        jaw.addOrReplaceChild("cube_r8", CubeListBuilder.create().texOffs(44, 137).addBox(-7.0F, -8.0F, -7.0F, 14.0F, 2.0F, 11.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 6.8789F, 1.5627F, 0.1745F, 0.0F, 0.0F));

        // Every belly piece is turned -1.5708 rad (a quarter turn) about y, so each box's x and z
        // extents swap once drawn. For example, the 39 by 13 by 22 block in cube_r9 spans 22
        // across x and 39 along z.
        PartDefinition belly = upper.addOrReplaceChild("belly", CubeListBuilder.create(), PartPose.offset(0.0F, -21.071F, -3.2727F));

        belly.addOrReplaceChild("cube_r9", CubeListBuilder.create().texOffs(108, 107).addBox(-14.0F, 4.5F, -8.0F, 10.0F, 2.0F, 16.0F, new CubeDeformation(0.0F))
                .texOffs(0, 73).addBox(-17.0F, 7.5F, -10.0F, 16.0F, 3.0F, 20.0F, new CubeDeformation(0.0F))
                .texOffs(72, 73).addBox(-16.0F, 5.5F, -10.0F, 14.0F, 2.0F, 20.0F, new CubeDeformation(0.0F))
                .texOffs(0, 56).addBox(-12.0F, 24.5F, -8.0F, 24.0F, 1.0F, 16.0F, new CubeDeformation(0.0F))
                .texOffs(0, 35).addBox(-16.0F, 23.5F, -10.0F, 32.0F, 1.0F, 20.0F, new CubeDeformation(0.0F))
                .texOffs(0, 0).addBox(-22.0F, 10.5F, -11.0F, 39.0F, 13.0F, 22.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, -13.429F, 3.2727F, 0.0F, -1.5708F, 0.0F));

        belly.addOrReplaceChild("cube_r10", CubeListBuilder.create().texOffs(56, 107).addBox(-8.0F, 5.5F, -10.0F, 6.0F, 1.0F, 20.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, -9.429F, 20.2727F, 0.0F, -1.5708F, 0.0F));

        belly.addOrReplaceChild("cube_r11", CubeListBuilder.create().texOffs(108, 125).addBox(-11.0F, 4.5F, -10.0F, 3.0F, 2.0F, 20.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, -9.429F, -5.7273F, 0.0F, -1.5708F, 0.0F));

        belly.addOrReplaceChild("cube_r12", CubeListBuilder.create().texOffs(0, 96).addBox(-16.0F, 4.5F, -10.0F, 8.0F, 2.0F, 20.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, -9.429F, 18.2727F, 0.0F, -1.5708F, 0.0F));

        // cube_r13 and cube_r14 share one 35 by 11 by 1 box and differ only in x offset (-1
        // against 22). After the quarter turn, those thin boxes stand as flat walls 23 units
        // apart.
        belly.addOrReplaceChild("cube_r13", CubeListBuilder.create().texOffs(72, 95).addBox(-19.0F, -5.5F, 10.0F, 35.0F, 11.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-1.0F, 3.571F, 3.2727F, 0.0F, -1.5708F, 0.0F));

        belly.addOrReplaceChild("cube_r14", CubeListBuilder.create().texOffs(80, 56).addBox(-19.0F, -5.5F, 10.0F, 35.0F, 11.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(22.0F, 3.571F, 3.2727F, 0.0F, -1.5708F, 0.0F));

        // The tail's four boxes start at z = -1.5, 5.5, 12.5 and 19.5 and narrow from 20 to 18, 16
        // and 12 wide, so the tail tapers as it runs back from its pivot at z 18.5.
        upper.addOrReplaceChild("tail", CubeListBuilder.create().texOffs(0, 118).addBox(-9.5F, -5.5F, -1.5F, 20.0F, 9.0F, 7.0F, new CubeDeformation(0.0F))
                .texOffs(122, 14).addBox(-8.5F, -3.5F, 5.5F, 18.0F, 6.0F, 7.0F, new CubeDeformation(0.0F))
                .texOffs(0, 134).addBox(-7.5F, -4.5F, 12.5F, 16.0F, 5.0F, 7.0F, new CubeDeformation(0.0F))
                .texOffs(144, 89).addBox(-5.5F, -4.5F, 19.5F, 12.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.offset(-0.5F, -16.5F, 18.5F));

        // lower holds only the legs and sits at the origin, so the legs can be posed as a group
        // apart from upper.
        PartDefinition lower = body.addOrReplaceChild("lower", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 0.0F));

        // All six legs share one shape: a 6 by 3 by 6 base plus two 6-wide cubes tilted +0.3491
        // and -0.3491 rad about x. Only the pivot and the texture offsets change between legs.
        // Pivots sit at x = -7 for the R legs and x = 7 for the L legs, with z about -10.7 for leg
        // 1, between -0.7 and -1.0 for leg 2, and 9.3 for leg 3.
        PartDefinition legR1 = lower.addOrReplaceChild("legR1", CubeListBuilder.create().texOffs(74, 164).addBox(-3.0F, 2.0258F, -2.7739F, 6.0F, 3.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.offset(-7.0F, -5.2758F, -10.7261F));

        legR1.addOrReplaceChild("cube_r15", CubeListBuilder.create().texOffs(136, 159).addBox(-3.0F, -2.0F, -5.0F, 6.0F, 6.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, -1.7242F, 1.2261F, 0.3491F, 0.0F, 0.0F));

        legR1.addOrReplaceChild("cube_r16", CubeListBuilder.create().texOffs(136, 147).addBox(-3.0F, -2.0F, -4.0F, 6.0F, 5.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, -3.7242F, 0.7261F, -0.3491F, 0.0F, 0.0F));

        PartDefinition legL1 = lower.addOrReplaceChild("legL1", CubeListBuilder.create().texOffs(166, 77).addBox(-3.0F, 2.0258F, -2.7739F, 6.0F, 3.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.offset(7.0F, -5.2758F, -10.7261F));

        legL1.addOrReplaceChild("cube_r17", CubeListBuilder.create().texOffs(26, 162).addBox(-3.0F, -2.0F, -5.0F, 6.0F, 6.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, -1.7242F, 1.2261F, 0.3491F, 0.0F, 0.0F));

        legL1.addOrReplaceChild("cube_r18", CubeListBuilder.create().texOffs(152, 56).addBox(-3.0F, -2.0F, -4.0F, 6.0F, 5.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, -3.7242F, 0.7261F, -0.3491F, 0.0F, 0.0F));

        PartDefinition legL2 = lower.addOrReplaceChild("legL2", CubeListBuilder.create().texOffs(0, 167).addBox(-3.0F, 2.0258F, -2.7739F, 6.0F, 3.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.offset(7.0F, -5.2758F, -0.7261F));

        legL2.addOrReplaceChild("cube_r19", CubeListBuilder.create().texOffs(50, 162).addBox(-3.0F, -2.0F, -5.0F, 6.0F, 6.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, -1.7242F, 1.2261F, 0.3491F, 0.0F, 0.0F));

        legL2.addOrReplaceChild("cube_r20", CubeListBuilder.create().texOffs(154, 125).addBox(-3.0F, -2.0F, -4.0F, 6.0F, 5.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, -3.7242F, 0.7261F, -0.3491F, 0.0F, 0.0F));

        PartDefinition legL3 = lower.addOrReplaceChild("legL3", CubeListBuilder.create().texOffs(122, 171).addBox(-3.0F, 2.0258F, -2.7739F, 6.0F, 3.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.offset(7.0F, -5.2758F, 9.2739F));

        legL3.addOrReplaceChild("cube_r21", CubeListBuilder.create().texOffs(162, 145).addBox(-3.0F, -2.0F, -5.0F, 6.0F, 6.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, -1.7242F, 1.2261F, 0.3491F, 0.0F, 0.0F));

        legL3.addOrReplaceChild("cube_r22", CubeListBuilder.create().texOffs(158, 34).addBox(-3.0F, -2.0F, -4.0F, 6.0F, 5.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, -3.7242F, 0.7261F, -0.3491F, 0.0F, 0.0F));

        PartDefinition legR2 = lower.addOrReplaceChild("legR2", CubeListBuilder.create().texOffs(98, 164).addBox(-3.0F, 2.0258F, -2.7739F, 6.0F, 3.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.offset(-7.0F, -5.2981F, -1.0249F));

        legR2.addOrReplaceChild("cube_r23", CubeListBuilder.create().texOffs(160, 105).addBox(-3.0F, -2.0F, -5.0F, 6.0F, 6.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, -1.7242F, 1.2261F, 0.3491F, 0.0F, 0.0F));

        legR2.addOrReplaceChild("cube_r24", CubeListBuilder.create().texOffs(26, 150).addBox(-3.0F, -2.0F, -4.0F, 6.0F, 5.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, -3.7242F, 0.7261F, -0.3491F, 0.0F, 0.0F));

        PartDefinition legR3 = lower.addOrReplaceChild("legR3", CubeListBuilder.create().texOffs(166, 68).addBox(-3.0F, 2.0258F, -2.7739F, 6.0F, 3.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.offset(-7.0F, -5.2758F, 9.2739F));

        legR3.addOrReplaceChild("cube_r25", CubeListBuilder.create().texOffs(160, 159).addBox(-3.0F, -2.0F, -5.0F, 6.0F, 6.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, -1.7242F, 1.2261F, 0.3491F, 0.0F, 0.0F));

        legR3.addOrReplaceChild("cube_r26", CubeListBuilder.create().texOffs(52, 150).addBox(-3.0F, -2.0F, -4.0F, 6.0F, 5.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, -3.7242F, 0.7261F, -0.3491F, 0.0F, 0.0F));
        // UVs are computed against a 256 by 256 sheet, so every texOffs corner plus the unwrapped
        // size of its box has to fit inside it.
        return LayerDefinition.create(meshdefinition, 256, 256);
    }

    /**
     * The look direction is clamped in degrees, converted to radians, and cut to a fifth, so the
     * head turns at most 6° sideways. For example, a yaw of 50 clamps to 30, and 30 × π/180 / 5 ≈
     * 0.105 rad. Pitch is limited to between -25 and 45 degrees, which gives about -0.087 to 0.157
     * rad.
     */
    private void applyHeadRotation(float pNetHeadYaw, float pHeadPitch) {
        pNetHeadYaw = Mth.clamp(pNetHeadYaw, -30.0F, 30.0F);
        pHeadPitch = Mth.clamp(pHeadPitch, -25.0F, 45.0F);

        this.head.yRot = pNetHeadYaw * ((float) Math.PI / 180F) / 5f;
        this.head.xRot = pHeadPitch * ((float) Math.PI / 180F) / 5f;
    }

    @Override
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Every part under body goes back to its baked pose first. Without this, the head angles
        // and keyframe offsets written on the previous call would build on the same parts.
        this.root().getAllParts().forEach(ModelPart::resetPose);

        // Head angles are written before any animation runs, so the keyframe animations below
        // apply on top of them.
        this.applyHeadRotation(netHeadYaw, headPitch);

        // Two flags pick one of four cases. Standing now and before gives walk plus idle; standing
        // now but sitting before gives STAND; sitting with sittingTimeout at most 24 gives SIT;
        // sitting with a larger sittingTimeout gives SITTING. All four read timing from
        // entity.idleAnimationState and play only while that state is started.
        if(!entity.isInSittingPose()) {

            if(!entity.previous_sitting) {
                // animateWalk plays the walk at limbSwing × 50 × 2 milliseconds into the clip, at
                // a strength of limbSwingAmount × 2.5 capped at 1. So a limbSwingAmount of 0.2
                // shows the walk at half strength, and anything from 0.4 up shows it in full.
                this.animateWalk(SkyBisonAnimations.WALK, limbSwing, limbSwingAmount, 2f, 2.5f);
                // IDLE is layered onto the walk in the same pass, so both move the parts while the
                // bison is walking.
                this.animate(entity.idleAnimationState, SkyBisonAnimations.IDLE, ageInTicks, 1f);
            } else {
                this.animate(entity.idleAnimationState, SkyBisonAnimations.STAND, ageInTicks, 1f);
            }
        } else {
            if(entity.sittingTimeout <= 24) {
                this.animate(entity.idleAnimationState, SkyBisonAnimations.SIT, ageInTicks, 1f);
            } else {
                this.animate(entity.idleAnimationState, SkyBisonAnimations.SITTING, ageInTicks, 1f);
            }
        }

    }

    /**
     * Drawing starts at body, which renders its children with the given light, overlay and packed
     * color. The mesh root above body holds no other part, so this reaches every cube.
     */
    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int color) {
        body.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);

    }

    /**
     * Returning body rather than the mesh root makes getAllParts, and the lookup of animated parts
     * by name, cover body and its descendants.
     */
    @Override
    public ModelPart root() {
        return this.body;
    }
}
