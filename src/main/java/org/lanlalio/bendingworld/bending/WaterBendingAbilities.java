/*
 * Handles water-bending abilities started by a right-click on empty air, on a block or on an
 * entity. Each dispatcher checks that the ability ID is in its list and that the caller's reload
 * counter has reached the ability's entry in waterReloadTimes, then runs the matching use method
 * and returns the new counter. Most use methods look for nearby water (a flag on the player's
 * PlayerBendingAbilities attachment) or a water bucket, may swap that bucket for an empty one, and
 * then ask the server through PacketDistributor.sendToServer for entities, block changes,
 * particles and sounds. Lasting states such as the bubbling, tower, ring and whip flags live on
 * that attachment, where the static tick methods at the end read them to move the whip tip, clear
 * and restore water, lift the player and draw the ring. Bubble and WaterTower keep each other off:
 * starting a tower sends bubbling false, and Bubble does nothing while towering.
 */
package org.lanlalio.bendingworld.bending;

import static java.util.Map.entry;
import static org.lanlalio.bendingworld.bending.abilities.AbilitiesHelperMethods.blockNBlocksAhead;
import static org.lanlalio.bendingworld.bending.abilities.AbilitiesHelperMethods.cubicBox;
import static org.lanlalio.bendingworld.bending.abilities.AbilitiesHelperMethods.toVec3f;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.lanlalio.bendingworld.attachments.ModAttachments;
import org.lanlalio.bendingworld.bending.abilities.AbilitiesHelperMethods;
import org.lanlalio.bendingworld.entity.custom.waterbending.IceDisksSourceEntity;
import org.lanlalio.bendingworld.item.ModItems;
import org.lanlalio.bendingworld.network.PacketDistributor;
import org.lanlalio.bendingworld.network.SBooleanInfo;
import org.lanlalio.bendingworld.network.SChangeItemInInventory;
import org.lanlalio.bendingworld.network.SCreateParticles;
import org.lanlalio.bendingworld.network.SDamageEntities;
import org.lanlalio.bendingworld.network.SIceDisksSourceLayers;
import org.lanlalio.bendingworld.network.SPlaceBlock;
import org.lanlalio.bendingworld.network.SPlaySound;
import org.lanlalio.bendingworld.network.SSpawnEntityPacket;
import org.lanlalio.bendingworld.network.SSpawnItemStack;

/**
 * Holds no per-player state of its own beyond the three scratch flags; all lasting ability state
 * is kept on the player's attachment.
 */
public class WaterBendingAbilities {

    /**
     * Scratch flags, rewritten at the start of each ability method that needs water (Freeze,
     * WaterRing, WaterWhip, IceSpike, WaterStream) and read only within that same call.
     */
    boolean isWaterNear;
    boolean hasWaterBucket;
    boolean canWaterBend;

    /**
     * Minimum reload counter each ability needs before a dispatcher runs it, compared with >=. For
     * example, IceSpike needs 80, so a counter of 79 is returned unchanged, while 80 fires it and
     * resets the counter to 0. Every ID in the three lists below has an entry here.
     */
    public static final Map<String, Integer> waterReloadTimes = Map.ofEntries(
            entry("PhaseChange", 20),
            entry("WaterStream", 30),
            entry("IceSpike", 80),
            entry("Bubble", 10),
            entry("WaterWhip", 50),
            entry("Extract", 50),
            entry("WaterRing", 10),
            entry("IceDisks", 10),
            entry("WaterTower", 50),
            entry("Freeze", 30),
            entry("WaterManip", 30)
    );

    /**
     * Abilities allowed for a click on empty air: every mapped ID except Extract, which needs a
     * target block.
     */
    List<String> RCEmptyAbilities = List.of("PhaseChange", "WaterStream", "IceSpike", "Bubble", "WaterWhip", "WaterRing", "IceDisks", "WaterTower", "Freeze", "WaterManip");
    /**
     * Block clicks accept every mapped ability.
     */
    List<String> RCBlockAbilities = List.of("PhaseChange", "WaterStream", "IceSpike", "Bubble", "WaterWhip", "Extract", "WaterRing", "IceDisks", "WaterTower", "Freeze", "WaterManip");
    /**
     * Entity clicks exclude PhaseChange and Extract, both of which work on blocks.
     */
    List<String> RCEntityAbilities = List.of("WaterStream", "IceSpike", "Bubble", "WaterWhip", "WaterRing", "IceDisks", "WaterTower", "Freeze", "WaterManip");

    public WaterBendingAbilities() {

    }

    /**
     * Runs abilityID for a click on nothing and returns the counter the caller should keep: 0 once
     * the ability was dispatched, otherwise the given reload. The counter resets even if the
     * chosen method then finds no water and does nothing.
     */
    public int useAbilityRCEmpty(Player player, Level level, String abilityID, int reload) {
        // The list check comes first and && short-circuits, so an unknown ID never reaches
        // waterReloadTimes.get, whose null result would fail on unboxing.
        if (RCEmptyAbilities.contains(abilityID) && reload >= waterReloadTimes.get(abilityID)) {
            switch (abilityID) {
                case "PhaseChange":
                    // look up to 5 blocks ahead until a block could be phase-changed
                    boolean done = false;
                    // Tries distances 1 to 5 in order and stops after the first position that
                    // usePhaseChangeAbility accepts, so only the nearest ice or water is changed.
                    // For example, with air at 1 and 2 and water at 3, the loop ends after
                    // distance 3.
                    for (int dist = 1; dist <= 5; dist++) {
                        if (done) break;
                        done = this.usePhaseChangeAbility(blockNBlocksAhead(player, dist), level.getBlockState(blockNBlocksAhead(player, dist)), level);
                    }
                    break;

                case "WaterStream":
                    this.useWaterStreamAbility(player, level);
                    break;
                case "IceSpike":
                    this.useIceSpikeAbility(player, level);
                    break;
                case "Bubble":
                    this.useBubbleAbility(player, level);
                    break;
                case "WaterWhip":
                    this.useWaterWhipAbility(player, level);
                    break;
                case "WaterRing":
                    this.useWaterRingAbility(player, level);
                    break;
                case "IceDisks":
                    // With no target block, BlockPos.ZERO and air are passed, so the ice branch of
                    // useIceDisksAbility cannot fire; only an existing disk source in view can be
                    // used.
                    this.useIceDisksAbility(player, level, BlockPos.ZERO, Blocks.AIR.defaultBlockState());
                    break;
                case "WaterTower":
                    this.useWaterTowerAbility(player, level);
                    break;
                case "Freeze":
                    this.useFreezeAbility(player, level);
                    break;
                case "WaterManip":
                    this.useWaterManipAbility(player, level);
                    break;

                default:
                    break;
            }
            return 0;

        }
        return reload;
    }

    /**
     * Same contract as useAbilityRCEmpty, with the clicked position and state passed to the
     * block-aware abilities PhaseChange, Extract and IceDisks.
     */
    public int useAbilityRCBlock(Player player, Level level, String abilityID, int reload, BlockPos pos, BlockState block) {
        if (RCBlockAbilities.contains(abilityID) && reload >= waterReloadTimes.get(abilityID)) {
            switch (abilityID) {
                case "PhaseChange":
                    // A clicked block in the ICE tag is changed directly and the scan below is
                    // skipped. usePhaseChangeAbility still applies its own narrower test (default
                    // ice, packed ice or blue ice), so other tagged blocks end up unchanged.
                    if (block.is(BlockTags.ICE)) {
                        this.usePhaseChangeAbility(pos, block, level);
                        break;
                    }
                    // Otherwise the same 1-to-5-block scan as for an empty click is used, so
                    // clicking a non-ice block can still change water or ice ahead.
                    boolean done = false;
                    for (int dist = 1; dist <= 5; dist++) {
                        if (done) break;
                        done = this.usePhaseChangeAbility(blockNBlocksAhead(player, dist), level.getBlockState(blockNBlocksAhead(player, dist)), level);
                    }
                    break;
                case "WaterStream":
                    this.useWaterStreamAbility(player, level);
                    break;
                case "IceSpike":
                    this.useIceSpikeAbility(player, level);
                    break;
                case "Bubble":
                    this.useBubbleAbility(player, level);
                    break;
                case "WaterWhip":
                    this.useWaterWhipAbility(player, level);
                    break;
                case "Extract":
                    this.useExtractAbility(player, level, pos, block);
                    break;
                case "WaterRing":
                    this.useWaterRingAbility(player, level);
                    break;
                case "IceDisks":
                    this.useIceDisksAbility(player, level, pos, block);
                    break;
                case "WaterTower":
                    this.useWaterTowerAbility(player, level);
                    break;
                case "Freeze":
                    this.useFreezeAbility(player, level);
                    break;
                case "WaterManip":
                    this.useWaterManipAbility(player, level);
                    break;

                default:
                    break;
            }
            return 0;

        }
        return reload;
    }

    /**
     * Same contract for a click on an entity; the entity itself is not passed on to any ability.
     */
    public int useAbilityRCEntity(Player player, Level level, String abilityID, int reload, Entity entity) {
        if (RCEntityAbilities.contains(abilityID) && reload >= waterReloadTimes.get(abilityID)) {
            switch (abilityID) {
                case "WaterStream":
                    this.useWaterStreamAbility(player, level);
                    break;
                case "IceSpike":
                    this.useIceSpikeAbility(player, level);
                    break;
                case "Bubble":
                    this.useBubbleAbility(player, level);
                    break;
                case "WaterWhip":
                    this.useWaterWhipAbility(player, level);
                    break;
                case "WaterRing":
                    this.useWaterRingAbility(player, level);
                    break;
                case "IceDisks":
                    // As for an empty click, a dummy position and an air state keep IceDisks from
                    // creating a new source.
                    this.useIceDisksAbility(player, level, BlockPos.ZERO, Blocks.AIR.defaultBlockState());
                    break;
                case "WaterTower":
                    this.useWaterTowerAbility(player, level);
                    break;
                case "Freeze":
                    this.useFreezeAbility(player, level);
                    break;
                case "WaterManip":
                    this.useWaterManipAbility(player, level);
                    break;

                default:
                    break;
            }
            return 0;

        }
        return reload;
    }

    public void useWaterManipAbility(Player player, Level level) {
        // Only asks the server for spawn code 15; no water or bucket check is made here.
        PacketDistributor.sendToServer(new SSpawnEntityPacket(15));
    }

    /**
     * Needs water nearby or a water bucket; if only the bucket is available it is emptied, and
     * then spawn code 12 and a sound are requested.
     */
    public void useFreezeAbility(Player player, Level level) {
        PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
        // isWaternear is taken from the attachment as it stands; this method does not look at the
        // world for water.
        this.isWaterNear = bendingAbilities.isWaternear;
        this.hasWaterBucket = player.getInventory().contains(new ItemStack(Items.WATER_BUCKET));
        this.canWaterBend = isWaterNear || hasWaterBucket;


        if (this.canWaterBend) {
            // Nearby water is used first, so the bucket is kept whenever isWaterNear is true.
            if (!isWaterNear) {
                int slot = player.getInventory().findSlotMatchingItem(new ItemStack(Items.WATER_BUCKET));
                // findSlotMatchingItem returns -1 when no main-inventory slot matches, which
                // happens when contains found the bucket elsewhere, such as in the offhand; the
                // offhand slot index is then used.
                if (slot < 0) slot = Inventory.SLOT_OFFHAND;
                // The local inventory changes at once, and the same slot index is sent to the
                // server in SChangeItemInInventory.
                player.getInventory().setItem(slot, new ItemStack(Items.BUCKET));
                PacketDistributor.sendToServer(new SChangeItemInInventory(0, 1, slot));
            }
            PacketDistributor.sendToServer(new SSpawnEntityPacket(12, ""));

            PacketDistributor.sendToServer(new SPlaySound("water_stream", toVec3f(player.getPosition(0)), 15, 1));

        }

    }

    /**
     * Toggles the water tower. A use while towering ends it. Otherwise the tower starts only when
     * the player is on or in a water source block, and that block is recorded as the base read by
     * useWaterTowerAbilityTick.
     */
    public void useWaterTowerAbility(Player player, Level level) {
        PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
        if (bendingAbilities.waterTowering) {
            bendingAbilities.waterTowering = false;
            PacketDistributor.sendToServer(new SBooleanInfo("waterTowering", false));
            PacketDistributor.sendToServer(new SPlaySound("splash", player.getPosition(0), 10, 1));
        } else {
            // equals against the default state matches only source water, so flowing water does
            // not start a tower.
            if (level.getBlockState(player.getOnPos()).equals(Blocks.WATER.defaultBlockState())) {
                bendingAbilities.waterTowering = true;
                bendingAbilities.waterTowerStartPos = player.getOnPos();
                PacketDistributor.sendToServer(new SBooleanInfo("waterTowering", true));
                // Starting the tower also switches bubbling off on the server; useBubbleAbility in
                // turn refuses to toggle while towering.
                PacketDistributor.sendToServer(new SBooleanInfo("bubbling", false));
                PacketDistributor.sendToServer(new SPlaySound("splash", player.getPosition(0), 10, 1));
            } else {
                // Falls back to the block one above the block stood on, covering a player whose
                // feet are inside the water rather than on top of it.
                if (level.getBlockState(player.getOnPos().above()).equals(Blocks.WATER.defaultBlockState())) {
                    bendingAbilities.waterTowering = true;
                    bendingAbilities.waterTowerStartPos = player.getOnPos().above();
                    PacketDistributor.sendToServer(new SBooleanInfo("waterTowering", true));
                    PacketDistributor.sendToServer(new SBooleanInfo("bubbling", false));
                    PacketDistributor.sendToServer(new SPlaySound("splash", player.getPosition(0), 10, 1));
                }
            }
        }

    }

    /**
     * Works in two modes. If a disk source lies within 5 blocks along the player's view, each
     * source found at the first matching sample point loses one layer. Otherwise a clicked ice
     * block becomes a new source.
     */
    public void useIceDisksAbility(Player player, Level level, BlockPos pos, BlockState blockState) {
        boolean foundEntity = false;
        int foundEntityLayers = 0;

        // step along the look direction to find an existing ice disk source
        for (double d = 0; d <= 5; d += 0.25) {
            // Samples run at d = 0, 0.25, …, 5, which is 21 points starting 1.5 blocks above the
            // player's position. directionFromRotation gives a unit vector, so d is a distance in
            // blocks.
            Vec3 offset = Vec3.directionFromRotation(player.getXRot(), player.getYRot()).multiply(d, d, d);
            // A 0.01-sized box around each sample keeps the check close to a point test.
            AABB aabb = cubicBox(player.getPosition(0).add(0, 1.5, 0).add(offset), 0.01);

            for (IceDisksSourceEntity entity : level.getEntitiesOfClass(IceDisksSourceEntity.class, aabb)) {
                // The layer count is lowered on the local entity and the new count is sent with
                // its UUID; the animation also starts locally.
                entity.remainingLayers--;
                PacketDistributor.sendToServer(new SIceDisksSourceLayers(entity.getUUID(), entity.remainingLayers));
                entity.animationState.start(entity.tickCount);
                foundEntity = true;
                foundEntityLayers = entity.remainingLayers;
                PacketDistributor.sendToServer(new SSpawnEntityPacket(11, entity.getUUID().toString()));
                PacketDistributor.sendToServer(new SPlaySound("phase_change", player.getPosition(0), 10, 1));
            }
            // Every source overlapping the same sample is handled, and the search stops after that
            // sample, so farther sources are untouched.
            if (foundEntity) {
                break;
            }
        }
        System.out.println(foundEntity);
        // A new source is made only from a block in the ICE tag and only when no existing source
        // was hit, so one click never both creates and consumes. Spawn code 10 and placement code
        // 2 at the clicked position are requested.
        if (blockState.is(BlockTags.ICE) && !foundEntity) {
            System.out.println("hello");
                PacketDistributor.sendToServer(new SSpawnEntityPacket(10));
                PacketDistributor.sendToServer(new SPlaceBlock(pos, 2));
                PacketDistributor.sendToServer(new SPlaySound("phase_change", player.getPosition(0), 10, 1));
        }
    }

    /**
     * Has two phases sharing waterRingAmmo. The first use spends water or a bucket to start the
     * ring with 3 charges. Each later use fires spawn code 8, and the use that spends the last
     * charge ends the ring. For example, start → 3, then throws leave 2, 1, 0; the third throw
     * sets waterRinging false, so the next use starts a new ring.
     */
    public void useWaterRingAbility(Player player, Level level) {
        PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
        this.isWaterNear = bendingAbilities.isWaternear;
        this.hasWaterBucket = player.getInventory().contains(new ItemStack(Items.WATER_BUCKET));
        this.canWaterBend = isWaterNear || hasWaterBucket;

        if (!bendingAbilities.waterRinging) {
            if (canWaterBend) {
                if (!isWaterNear) {

                    int slot = player.getInventory().findSlotMatchingItem(new ItemStack(Items.WATER_BUCKET));
                    if (slot < 0) slot = Inventory.SLOT_OFFHAND;
                    player.getInventory().setItem(slot, new ItemStack(Items.BUCKET));
                    PacketDistributor.sendToServer(new SChangeItemInInventory(0, slot));

                }
                bendingAbilities.waterRinging = true;
                PacketDistributor.sendToServer(new SBooleanInfo("waterRinging", true));
                bendingAbilities.waterRingAmmo = 3;
                PacketDistributor.sendToServer(new SPlaySound("splash", player.getPosition(0), 10, 1));

            }
        } else {
            // The >= 1 guard keeps the charge count from going below zero.
            if (bendingAbilities.waterRingAmmo >= 1) {
                bendingAbilities.waterRingAmmo--;
                PacketDistributor.sendToServer(new SSpawnEntityPacket(8));
                PacketDistributor.sendToServer(new SPlaySound("splash", player.getPosition(0), 10, 1));
                if (bendingAbilities.waterRingAmmo <= 0) {
                    bendingAbilities.waterRinging = false;
                    PacketDistributor.sendToServer(new SBooleanInfo("waterRinging", false));
                }
            }
        }
    }

    /**
     * Turns nearby grass and snow into a filled water bucket. It needs an empty bucket in the main
     * inventory, a clicked grass block or snow-tagged block, and at least 5 such blocks among the
     * 27 positions of the 3×3×3 cube centred on the click.
     */
    public void useExtractAbility(Player player, Level level, BlockPos pos, BlockState blockState) {

        System.out.println(player.getInventory().findSlotMatchingItem(new ItemStack(Items.BUCKET)));

        if (player.getInventory().findSlotMatchingItem(new ItemStack(Items.BUCKET)) >= 0) {
            // Grass must be in its exact default state; a grass block in any other state counts as
            // neither grass nor snow.
            if (blockState.equals(Blocks.GRASS_BLOCK.defaultBlockState()) || blockState.is(BlockTags.SNOW)) {

                int extractableCount = 0;
                Set<BlockPos> extractedBlocksGrass = new HashSet<>();
                Set<BlockPos> extractedBlocksSnow = new HashSet<>();

                // A position lands in at most one set. For example, the clicked grass block plus
                // four grass or snow neighbours gives 5 and succeeds, while four in total does
                // nothing.
                for (int i = -1; i <= 1; i++) {
                    for (int j = -1; j <= 1; j++) {
                        for (int k = -1; k <= 1; k++) {
                            BlockPos currentPos = pos.offset(i, j, k);
                            if (level.getBlockState(currentPos).equals(Blocks.GRASS_BLOCK.defaultBlockState())) {
                                extractableCount++;
                                extractedBlocksGrass.add(currentPos);
                            } else {
                                if (level.getBlockState(currentPos).is(BlockTags.SNOW)) {
                                    extractableCount++;
                                    extractedBlocksSnow.add(currentPos);
                                }
                            }
                        }
                    }
                }

                // Grass positions get placement code 5 and snow positions code 2, with one request
                // per block.
                if (extractableCount >= 5) {

                    if (!extractedBlocksGrass.isEmpty()) {
                        for (BlockPos blockPos : extractedBlocksGrass) {
                            PacketDistributor.sendToServer(new SPlaceBlock(toVec3f(blockPos), 5));
                        }
                    }

                    if (!extractedBlocksSnow.isEmpty()) {
                        for (BlockPos blockPos : extractedBlocksSnow) {
                            PacketDistributor.sendToServer(new SPlaceBlock(toVec3f(blockPos), 2));
                        }
                    }

                    // The slot is looked up again. It is valid for items.get because
                    // findSlotMatchingItem only returns main-inventory indices and the same check
                    // passed at the top.
                    int slot = player.getInventory().findSlotMatchingItem(new ItemStack(Items.BUCKET));
                    int bucketAmount = player.getInventory().items.get(slot).getCount();
                    // A stack of several buckets loses one, and the water bucket goes into a free
                    // slot, or is requested with SSpawnItemStack when there is none. A single
                    // bucket is replaced in place. For example, 3 buckets become 2 buckets plus
                    // one water bucket.
                    if (bucketAmount >= 2) {
                        player.getInventory().setItem(slot, new ItemStack(Items.BUCKET, bucketAmount - 1));
                        PacketDistributor.sendToServer(new SChangeItemInInventory(0, bucketAmount - 1, slot));
                        int freeSlot = player.getInventory().getFreeSlot();
                        if (freeSlot >= 0) {
                            player.getInventory().add(new ItemStack(Items.WATER_BUCKET));
                            PacketDistributor.sendToServer(new SChangeItemInInventory(2, 1, -1));
                        } else {
                            PacketDistributor.sendToServer(new SSpawnItemStack("water_bucket", 1));
                        }
                    } else {
                        player.getInventory().setItem(slot, new ItemStack(Items.WATER_BUCKET));
                        PacketDistributor.sendToServer(new SChangeItemInInventory(2, 1, slot));
                    }

                    // Particles 1 block above the player and a sound are sent only after a
                    // successful extraction.
                    PacketDistributor.sendToServer(new SCreateParticles("splash", toVec3f(player.getPosition(0).add(0, 1, 0)), 200, toVec3f(0.3, 0.3, 0.3), 0));
                    PacketDistributor.sendToServer(new SPlaySound("water_stream", toVec3f(player.getPosition(0)), 15, 1));
                }
            }
        }
    }

    /**
     * Only checks for water and sets waterWhipping; no bucket is emptied. The sweep itself happens
     * in useWaterWhipAbilityTick, which clears the flag when it ends.
     */
    public void useWaterWhipAbility(Player player, Level level) {
        PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
        this.isWaterNear = bendingAbilities.isWaternear;
        this.hasWaterBucket = player.getInventory().contains(new ItemStack(Items.WATER_BUCKET));
        this.canWaterBend = isWaterNear || hasWaterBucket;

        if (this.canWaterBend) {
            bendingAbilities.waterWhipping = true;
            PacketDistributor.sendToServer(new SPlaySound("water_stream", toVec3f(player.getPosition(0)), 20, 1));
            PacketDistributor.sendToServer(new SPlaySound("water_whip", toVec3f(player.getPosition(0)), 20, 1));

        }

    }

    /**
     * Toggles bubbling unless a tower is active. It also sends waterTowering false, which matches
     * the local state, since this branch runs only when towering is off.
     */
    public void useBubbleAbility(Player player, Level level) {
        PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
        if (!bendingAbilities.waterTowering) {
            bendingAbilities.bubbling = !bendingAbilities.bubbling;
            PacketDistributor.sendToServer(new SBooleanInfo("bubbling", bendingAbilities.bubbling));
            PacketDistributor.sendToServer(new SBooleanInfo("waterTowering", false));
        }
    }

    /**
     * Turns water into an ice sword in the selected hotbar slot, which must be empty. Because that
     * slot is empty, the water bucket found below can never be in it, so the sword never
     * overwrites the emptied bucket.
     */
    public void useIceSpikeAbility(Player player, Level level) {
        PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
        this.isWaterNear = bendingAbilities.isWaternear;
        this.hasWaterBucket = player.getInventory().contains(new ItemStack(Items.WATER_BUCKET));
        this.canWaterBend = isWaterNear || hasWaterBucket;

        if (this.canWaterBend && player.getInventory().getSelected().isEmpty()) {
            if (!isWaterNear) {

                int slot = player.getInventory().findSlotMatchingItem(new ItemStack(Items.WATER_BUCKET));
                if (slot < 0) slot = Inventory.SLOT_OFFHAND;
                player.getInventory().setItem(slot, new ItemStack(Items.BUCKET));
                PacketDistributor.sendToServer(new SChangeItemInInventory(0, 1, slot));

            }
            PacketDistributor.sendToServer(new SCreateParticles("ice", toVec3f(player.getPosition(0).add(0, 1.3, 0)), 25, toVec3f(0.15, 0.15, 0.15), 0.2));
            // setItem with the selected index puts the sword in the main hand, and change code 1
            // reports it for that slot.
            int slot = player.getInventory().selected;
            player.getInventory().setItem(slot, new ItemStack(ModItems.ICE_SPIKE_SWORD.get()));
            PacketDistributor.sendToServer(new SChangeItemInInventory(1, 1, slot));
            PacketDistributor.sendToServer(new SPlaySound("ice_spike", toVec3f(player.getPosition(0)), 30, 1));
        }

    }

    /**
     * Follows the same water and bucket pattern as Freeze, requesting spawn code 4.
     */
    public void useWaterStreamAbility(Player player, Level level) {
        PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
        this.isWaterNear = bendingAbilities.isWaternear;
        this.hasWaterBucket = player.getInventory().contains(new ItemStack(Items.WATER_BUCKET));
        this.canWaterBend = isWaterNear || hasWaterBucket;

        if (this.canWaterBend) {

            if (!isWaterNear) {

                int slot = player.getInventory().findSlotMatchingItem(new ItemStack(Items.WATER_BUCKET));
                if (slot < 0) slot = Inventory.SLOT_OFFHAND;
                player.getInventory().setItem(slot, new ItemStack(Items.BUCKET));
                PacketDistributor.sendToServer(new SChangeItemInInventory(0, 1, slot));

            }
            PacketDistributor.sendToServer(new SSpawnEntityPacket(4, ""));

            PacketDistributor.sendToServer(new SPlaySound("water_stream", toVec3f(player.getPosition(0)), 15, 1));

        }
    }

    /**
     * Works on one block and its 5×5×5 neighbourhood. Default ice, packed ice or blue ice is sent
     * with placement code 1, and a water source with code 0. Returns true if the block matched,
     * otherwise false, so the callers' scan moves on to the next distance.
     */
    public boolean usePhaseChangeAbility(BlockPos pos, BlockState block, Level level) {


        if (block.equals(Blocks.ICE.defaultBlockState()) || block.equals(Blocks.PACKED_ICE.defaultBlockState()) || block.equals(Blocks.BLUE_ICE.defaultBlockState())) {
            // The sound plays only on the local level, with distance delay on.
            level.playLocalSound(pos, SoundEvents.FLINTANDSTEEL_USE, SoundSource.AMBIENT, 100f, 1f, true);
            PacketDistributor.sendToServer(new SPlaceBlock(pos, 1));
            // Offsets from -2 to 2 cover 125 positions, including pos itself. States are read from
            // the local level, and each matching block is sent as its own placement request.
            for (int i = -2; i <= 2; i++) {
                for (int j = -2; j <= 2; j++) {
                    for (int k = -2; k <= 2; k++) {
                        BlockState blockAround = level.getBlockState(pos.offset(i, j, k));
                        if (blockAround.equals(Blocks.ICE.defaultBlockState()) || blockAround.equals(Blocks.PACKED_ICE.defaultBlockState()) || blockAround.equals(Blocks.BLUE_ICE.defaultBlockState())) {
                            PacketDistributor.sendToServer(new SPlaceBlock(pos.offset(i, j, k), 1));
                        }
                    }
                }
            }
            return true;
        }

        // Only source water in its default state counts, both at pos and among the neighbours;
        // flowing water is left alone.
        if (block.equals(Blocks.WATER.defaultBlockState())) {
            level.playLocalSound(pos, SoundEvents.FLINTANDSTEEL_USE, SoundSource.AMBIENT, 100f, 1f, true);
            PacketDistributor.sendToServer(new SPlaceBlock(pos, 0));
            for (int i = -2; i <= 2; i++) {
                for (int j = -2; j <= 2; j++) {
                    for (int k = -2; k <= 2; k++) {
                        BlockState blockAround = level.getBlockState(pos.offset(i, j, k));
                        if (blockAround.equals(Blocks.WATER.defaultBlockState())) {
                            PacketDistributor.sendToServer(new SPlaceBlock(pos.offset(i, j, k), 0));
                        }
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Advances the whip by one step. At step 0 it freezes the player's pitch and yaw, then places
     * the tip 5 blocks from the eyes, with the yaw passed to dirFromAngles running from -60 to +60
     * around the frozen yaw in steps of 12. Step 0 gives -60, 5 gives 0 and 10 gives +60; after
     * step 10 the counter passes 10, so the whip ends and resets after 11 calls.
     */
    public static void useWaterWhipAbilityTick(Player player) {
        PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
        if (bendingAbilities.waterWhipTime == 0) {
            bendingAbilities.waterWhipRotX = player.getXRot();
            bendingAbilities.waterWhipRotY = player.getYRot();
        }
        Vec3 tip = player.getEyePosition().add(AbilitiesHelperMethods.dirFromAngles(bendingAbilities.waterWhipRotX,
                bendingAbilities.waterWhipRotY - 60 + 12 * bendingAbilities.waterWhipTime, true).scale(5));
        // The tip is stored on the attachment as well as being used for the particles and damage
        // below.
        bendingAbilities.waterWhipXPos = tip.x;
        bendingAbilities.waterWhipYPos = tip.y;
        bendingAbilities.waterWhipZPos = tip.z;
        PacketDistributor.sendToServer(new SCreateParticles("dripping_water", toVec3f(tip), 5, toVec3f(0.2, 0.2, 0.2), 0));
        PacketDistributor.sendToServer(new SCreateParticles("splash", toVec3f(tip), 10, toVec3f(0.2, 0.2, 0.2), 0));
        // Damage is requested at the tip on every step, not only at the end of the swing.
        PacketDistributor.sendToServer(new SDamageEntities(4, toVec3f(tip), 1, false, 0));
        if (++bendingAbilities.waterWhipTime > 10) {
            bendingAbilities.waterWhipping = false;
            bendingAbilities.waterWhipTime = 0;
        }
    }

    /**
     * Changes the given level directly, with no packets. It first restores water to recorded air
     * blocks that are out of range or no longer wanted; then, if bubbling, it clears water source
     * blocks near the eyes and records them.
     */
    public static void useBubbleAbilityTick(Player player, Level level) {
        PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
        Vec3 eyes = player.getEyePosition();
        bendingAbilities.bubbledBlocks.removeIf(pos -> {
            // A block goes back when bubbling is off or its centre is more than 2.5 blocks from
            // the eyes. Since blocks are cleared only within 2, a cleared block is not refilled
            // until the player moves about another half block away.
            boolean back = !bendingAbilities.bubbling || Vec3.atCenterOf(pos).distanceTo(eyes) > 2.5;
            // Water is put back only if the spot is still air, so a block placed there in the
            // meantime is kept; the entry leaves the set either way.
            if (back && level.getBlockState(pos).isAir()) level.setBlockAndUpdate(pos, Blocks.WATER.defaultBlockState());
            return back;
        });
        // The restore pass runs before this return, so switching bubbling off refills every
        // recorded air block on the next call.
        if (!bendingAbilities.bubbling) return;
        BlockPos center = BlockPos.containing(eyes);
        // The 5×5×5 box around the eye block holds every block whose centre can lie within 2 of
        // the eyes. immutable() is needed because betweenClosed reuses one mutable position.
        for (BlockPos pos : BlockPos.betweenClosed(center.offset(-2, -2, -2), center.offset(2, 2, 2))) {
            if (level.getBlockState(pos).equals(Blocks.WATER.defaultBlockState()) && Vec3.atCenterOf(pos).distanceTo(eyes) <= 2) {
                level.setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
                bendingAbilities.bubbledBlocks.add(pos.immutable());
            }
        }
    }

    /**
     * Lifts the player while a tower base is recorded and fills the column beneath them with
     * water. Only a null base stops it here; waterTowering is not read.
     */
    public static void useWaterTowerAbilityTick(ServerPlayer player) {
        PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
        BlockPos start = bendingAbilities.waterTowerStartPos;
        if (start == null) return;
        // Horizontal motion is zeroed and the player rises 0.3 per tick until reaching 8 blocks
        // above the base, after which vertical speed is set to 0. hurtMarked makes the server send
        // the new velocity to the client.
        player.setDeltaMovement(0, player.getY() < start.getY() + 8 ? 0.3 : 0, 0);
        player.hurtMarked = true;
        // Fills each air block from just above the base up to the last one below the player's
        // current Y and records it. For example, a base at Y 62 and a player at Y 65.4 fill 63, 64
        // and 65. Non-air blocks are skipped, so the set holds only placed water.
        for (BlockPos pos = start.above(); pos.getY() < player.getY(); pos = pos.above()) {
            if (player.level().getBlockState(pos).isAir()) {
                player.level().setBlockAndUpdate(pos, Blocks.WATER.defaultBlockState());
                bendingAbilities.waterTowerBlocks.add(pos);
            }
        }
    }

    /**
     * Draws the ring on the server every fifth tick of the player; waterRinging is not checked
     * here.
     */
    public static void useWaterRingAbilityTick(ServerPlayer player) {
        if (player.tickCount % 5 != 0) return;
        // Steps of 0.8 radians give angles from 0 to 5.6, which is 8 points on a circle of radius
        // 1 around the player, one block above their Y.
        for (double angle = 0; angle < Math.PI * 2; angle += 0.8) {
            player.serverLevel().sendParticles(ParticleTypes.SPLASH, player.getX() + Math.cos(angle), player.getY() + 1, player.getZ() + Math.sin(angle), 1, 0, 0, 0, 0);
        }
    }
}
