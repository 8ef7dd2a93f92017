/*
 * Receives the mod's custom packets on both sides: handlers that read
 * Minecraft.getInstance().player write incoming state into the local player's bending attachment,
 * while handlers that cast the context player to ServerPlayer act in the server level. Before
 * acting, the server handlers lean on three shared helpers: mayBend checks reach, permission and
 * breakability of a block, casting checks that the named ability is the selected one with bending
 * on, and entityOf turns a client's UUID text into an entity. handleSSetElement answers by sending
 * client packets back, so the client copy of PlayerBendingAbilities follows the server's.
 */
package org.lanlalio.bendingworld.network;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.lanlalio.bendingworld.attachments.ModAttachments;
import org.lanlalio.bendingworld.bending.PlayerBendingAbilities;
import org.lanlalio.bendingworld.commands.SetBendingAbility;
import org.lanlalio.bendingworld.entity.custom.CustomFallingBlockEntity;
import org.lanlalio.bendingworld.entity.custom.waterbending.IceDisksSourceEntity;
import org.lanlalio.bendingworld.item.ModItems;
import org.lanlalio.bendingworld.util.ModTags;

/**
 * Abstract and holding only static members, it is used without an instance.
 */
public abstract class PacketHandler {

    /**
     * How far from the player the server bends for a client. A burning ground ring ends 10 blocks
     * from where it started, and the player may walk on meanwhile.
     */
    public static final double BENDING_RANGE = 16;

    /** Whether the player may bend the block at pos: near it, allowed to change it and the block not unbreakable. */
    public static boolean mayBend(ServerPlayer player, BlockPos pos) {
        ServerLevel level = player.serverLevel();
        // Distance runs from the player's position to the block's centre and the test is strict,
        // so a centre exactly 16 blocks away is refused. A negative destroy speed marks an
        // unbreakable block such as bedrock, so the last test passes every other block.
        return player.position().distanceTo(Vec3.atCenterOf(pos)) < BENDING_RANGE && level.mayInteract(player, pos)
                && level.getBlockState(pos).getDestroySpeed(level, pos) >= 0;
    }

    /** Whether the player casts the ability now: bending on and the ability in the selected hotbar slot. */
    public static boolean casting(ServerPlayer player, String ability) {
        PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
        // The ability is looked up by the selected hotbar index, 0 to 8; calling equals on the
        // known ability name means a null in that slot gives false rather than an exception.
        return bendingAbilities.getBendingOn() && ability.equals(bendingAbilities.getAbility(player.getInventory().selected));
    }

    /** The entity a client names by its UUID, or null when the text is no UUID or nothing in the level has it. */
    public static Entity entityOf(ServerLevel level, String uuid) {
        try {
            // Malformed text such as "abc" makes UUID.fromString throw, and the catch below turns
            // that into null.
            return level.getEntity(UUID.fromString(uuid));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * The text "null" leaves the slot as it is, but the bending switch is still applied, so one
     * packet can toggle bending alone.
     */
    public static void handleCBendingAbilityChange(CBendingAbilityChange data, IPayloadContext context) {
        LocalPlayer player = Minecraft.getInstance().player;
        PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
        if (!data.abilityID().equals("null"))
            bendingAbilities.setAbility(data.slot(), data.abilityID());
        bendingAbilities.setBendingOn(data.bendingOn());
    }

    /**
     * Sets the new element, then drops every unlocked ability that is not in that element's list.
     */
    public static void handleCBendingElementChange(CBendingElementChange data, IPayloadContext context) {
        LocalPlayer player = Minecraft.getInstance().player;
        PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
        bendingAbilities.setBenderType(data.element());
        // Removals are collected first and applied after the loop, so the collection is not
        // changed while the for-each walks it.
        List<String> toBeRemoved = new ArrayList<>();
        for (String ability : bendingAbilities.unlockedAbilities) {
            if (!SetBendingAbility.elementToAbilitiesMap.get(data.element()).contains(ability)) {
                toBeRemoved.add(ability);
            }
        }
        for (String ability : toBeRemoved) {
            bendingAbilities.unlockedAbilities.remove(ability);
        }
    }

    public static void handleCBooleanInfo(CBooleanInfo data, IPayloadContext context) {
        LocalPlayer player = Minecraft.getInstance().player;
        PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
        // Any key that matches no case is ignored.
        switch (data.info()) {
            //jumping, hasChosenElement, waterRinging, flaming
            case "flaming" -> bendingAbilities.setFlaming(data.bool());
            case "jumping" -> bendingAbilities.jumping = data.bool();
            case "hasChosenElement" -> bendingAbilities.hasChosenElement = data.bool();
            case "waterRinging" -> bendingAbilities.waterRinging = data.bool();
        }
    }

    /**
     * Only "jump" is acted on, and any other effect name does nothing. The jump boost takes its
     * duration in ticks and its amplifier straight from the packet, with ambient false, and
     * visible decides whether particles show.
     */
    public static void handleSAddEffect(SAddEffect data, IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        if (data.effect().equals("jump")) {
            player.addEffect(new MobEffectInstance(MobEffects.JUMP, data.duration(), data.amplifier(), false, data.visible()));
        }
    }

    public static void handleSBendingAbilityChange(SBendingAbilityChange data, IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
        // a slot takes only an ability the player has unlocked
        if (!data.abilityID().equals("null") && (data.abilityID().equals("None") || bendingAbilities.unlockedAbilities.contains(data.abilityID())))
            bendingAbilities.setAbility(data.slot(), data.abilityID());
        // The switch is applied even when the ability is refused, so a rejected slot change still
        // toggles bending. "None" clears a slot without having to be unlocked.
        bendingAbilities.setBendingOn(data.bendingOn());
    }

    public static void handleSChangeItemInInventory(SChangeItemInInventory data, IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        // The water abilities trade what a slot holds, never for more than it held: a water bucket
        // or buckets for buckets, the empty selected slot for IceSpike's sword, one bucket for a
        // water bucket. Only Extract adds a water bucket of its own.
        ItemStack held = data.inventorySlot() >= 0 ? player.getInventory().getItem(data.inventorySlot()) : ItemStack.EMPTY;
        // itemID picks the case. With a negative slot only a water bucket (2) may be added, and
        // only while Extract is cast. Id 0 needs a bucket or a water bucket in the slot. Id 1
        // needs IceSpike cast and the selected slot empty. Any other id needs exactly one empty
        // bucket there.
        boolean trade = data.inventorySlot() < 0 ? data.itemID() == 2 && casting(player, "Extract")
                : data.itemID() == 0 ? held.is(Items.WATER_BUCKET) || held.is(Items.BUCKET)
                : data.itemID() == 1 ? held.isEmpty() && data.inventorySlot() == player.getInventory().selected && casting(player, "IceSpike")
                : held.is(Items.BUCKET) && held.getCount() == 1;
        // Math.max lets a slot with no count trade one item. For example, slot 3 holding 4 buckets
        // accepts an amount up to 4, while the empty selected slot used for IceSpike (count 0)
        // still accepts 1.
        if (!trade || data.amount() > Math.max(held.getCount(), 1)) return;
        // With a slot index of zero or more, setItem replaces the whole stack, so the old contents
        // are not merged but gone.
        if (data.inventorySlot() >= 0) {
            if (data.itemID() == 0) {
                player.getInventory().setItem(data.inventorySlot(), new ItemStack(Items.BUCKET, data.amount()));
            }
            if (data.itemID() == 1) {
                player.getInventory().setItem(data.inventorySlot(), new ItemStack(ModItems.ICE_SPIKE_SWORD.get(), data.amount()));
            }
            if (data.itemID() == 2) {
                player.getInventory().setItem(data.inventorySlot(), new ItemStack(Items.WATER_BUCKET, data.amount()));
            }
        } else {
            if (data.itemID() == 0) {
                player.getInventory().add(new ItemStack(Items.BUCKET, data.amount()));
            }
            if (data.itemID() == 2) {
                player.getInventory().add(new ItemStack(Items.WATER_BUCKET, data.amount()));
            }
        }
    }

    public static void handleSEntitySpeedModification(SEntitySpeedModification data, IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        // Leaves early when the context carries no player.
        if (player == null) return;
        ServerLevel level = player.serverLevel();
        Entity target = entityOf(level, data.targetID());
        //the target may already be gone when the packet arrives
        if (target == null) return;
        Vec3 speedChange = new Vec3(data.speedChange().x, data.speedChange().y, data.speedChange().z);
        // The packet's change is added to the target's current motion, not put in its place.
        target.setDeltaMovement(target.getDeltaMovement().add(speedChange));
        // handleSSpawnFallingBlock spawns these blocks without gravity, so a push hands the block
        // back to gravity and it falls.
        if (target instanceof CustomFallingBlockEntity) {
            target.setNoGravity(false);
        }
    }

    public static void handleSFallBlock(SFallBlock data, IPayloadContext context) {
        ServerLevel level = ((ServerPlayer) context.player()).serverLevel();
        // The floating-point coordinates are cast to whole block coordinates before the lookup.
        BlockPos blockpos = new BlockPos((int) data.blockPos().x, (int) data.blockPos().y, (int) data.blockPos().z);
        BlockState blockState = level.getBlockState(blockpos);
        if (!mayBend((ServerPlayer) context.player(), blockpos)) return;
        // The vanilla fall call turns the block in place into a falling block entity.
        FallingBlockEntity.fall(level, blockpos, blockState);
    }

    public static void handleSGeneralBendingReload(SGeneralBendingReload data, IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
        // The reload value is stored exactly as sent.
        bendingAbilities.setGeneralBendingReload(data.reload());
    }

    public static void handleSSetElement(SSetElement data, IPayloadContext context) {
        // The table is built anew on each call from SetBendingAbility's four lists.
        Map<String, List<String>> elementToAbilitiesMap = Map.of(
                "fire", SetBendingAbility.fire_abilities,
                "air", SetBendingAbility.air_abilities,
                "water", SetBendingAbility.water_abilities,
                "earth", SetBendingAbility.earth_abilities
        );
        ServerPlayer player = (ServerPlayer) context.player();
        if (player == null) return;
        PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
        bendingAbilities.setBenderType(data.element());
        List<String> element_list = elementToAbilitiesMap.get(data.element());
        // Slots 0 to 8 are the nine hotbar slots. Each slot whose ability is outside the new
        // element is reset to "None" on the server, and the client is told slot by slot, with the
        // current bendingOn so its switch keeps its state.
        for (int slot = 0; slot <= 8; slot++) {
            String ability = bendingAbilities.getAbility(slot);
            if (!element_list.contains(ability)) {
                bendingAbilities.setAbility(slot, "None");
                PacketDistributor.sendToPlayer(player, new CBendingAbilityChange(slot, "None", bendingAbilities.getBendingOn()));
            }
        }
        // The element packet goes last, and the client's handler then prunes unlocked abilities
        // that belong to other elements.
        PacketDistributor.sendToPlayer(player, new CBendingElementChange(data.element()));
    }

    public static void handleSSpawnFallingBlock(SSpawnFallingBlock data, IPayloadContext context) {
        ServerLevel level = ((ServerPlayer) context.player()).serverLevel();
        BlockPos blockpos = new BlockPos((int) data.blockPos().x, (int) data.blockPos().y, (int) data.blockPos().z);
        BlockState blockState = level.getBlockState(blockpos);
        // RockThrow raises only bendable earth
        if (!casting((ServerPlayer) context.player(), "RockThrow") || !blockState.is(ModTags.Blocks.EARTH_BENDABLE) || !mayBend((ServerPlayer) context.player(), blockpos)) return;
        Player shooter = context.player();
        // Centred on the block's x and z by the +0.5, at the block's bottom y, with the sending
        // player as its shooter.
        FallingBlockEntity fallingBlock = new CustomFallingBlockEntity(level, blockpos.getX() + 0.5, blockpos.getY(), blockpos.getZ() + 0.5, blockState, shooter);
        fallingBlock.setNoGravity(true);
        // getPosition(0) is the entity's current position, raised by 1.75. A block at y 64
        // therefore gives a rock hovering at y 65.75, held there by the gravity switched off
        // above.
        fallingBlock.setPos(fallingBlock.getPosition(0.0F).add(0.0D, 1.75D, 0.0D));
        level.addFreshEntity(fallingBlock);
        // The rock is added before the block becomes air, and setBlockAndUpdate tells the
        // neighbours about the change.
        level.setBlockAndUpdate(blockpos, Blocks.AIR.defaultBlockState());
    }

    public static void handleSSpawnItemStack(SSpawnItemStack data, IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        if (player == null) return;
        ServerLevel level = player.serverLevel();
        // Extract drops its one water bucket when the inventory is full
        if (data.amount() != 1 || !casting(player, "Extract")) return;
        if (data.itemName().equals("water_bucket")) {
            ItemStack water_bucket = new ItemStack(Items.WATER_BUCKET, data.amount());
            // The bucket drops at the player's position as a loose item.
            ItemEntity entity = new ItemEntity(level, player.getX(), player.getY(), player.getZ(), water_bucket);
            level.addFreshEntity(entity);
        }
    }

    public static void handleCSkillPoints(CSkillPoints data, IPayloadContext context) {
        LocalPlayer player = Minecraft.getInstance().player;
        PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
        bendingAbilities.skillPoints = data.points();
    }

    public static void handleCUnlockedAbility(CUnlockedAbility data, IPayloadContext context) {
        LocalPlayer player = Minecraft.getInstance().player;
        PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
        // Adds only when absent, so a repeated packet still leaves one entry.
        if (!bendingAbilities.unlockedAbilities.contains(data.ability())) {
            bendingAbilities.unlockedAbilities.add(data.ability());
        }
    }

    public static void handleSIceDisksSourceLayers(SIceDisksSourceLayers data, IPayloadContext context) {
        ServerLevel level = ((ServerPlayer) context.player()).serverLevel();
        // A malformed UUID, a missing entity or an entity of another type all fail the instanceof
        // test and change nothing.
        if (entityOf(level, data.entityUUID()) instanceof IceDisksSourceEntity source) source.remainingLayers = data.layers();
    }

    public static void handleSSkillPoints(SSkillPoints data, IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
        // a client only spends points
        bendingAbilities.skillPoints = Math.min(bendingAbilities.skillPoints, data.points());
    }

    public static void handleSUnlockedAbility(SUnlockedAbility data, IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
        // only an ability of the player's own element, "None" aside
        List<String> elementAbilities = SetBendingAbility.elementToAbilitiesMap.getOrDefault(bendingAbilities.getBenderType(), List.of());
        if (!data.ability().equals("None") && elementAbilities.contains(data.ability()) && !bendingAbilities.unlockedAbilities.contains(data.ability())) {
            bendingAbilities.unlockedAbilities.add(data.ability());
        }
    }

}
