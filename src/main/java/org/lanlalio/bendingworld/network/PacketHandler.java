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

public abstract class PacketHandler {

    public static void handleCBendingAbilityChange(CBendingAbilityChange data, IPayloadContext context) {
        LocalPlayer player = Minecraft.getInstance().player;
        PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
        if (!data.abilityID().equals("null"))
            bendingAbilities.setAbility(data.slot(), data.abilityID());
        bendingAbilities.setBendingOn(data.bendingOn());
    }

    public static void handleCBendingElementChange(CBendingElementChange data, IPayloadContext context) {
        LocalPlayer player = Minecraft.getInstance().player;
        PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
        bendingAbilities.setBenderType(data.element());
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
        switch (data.info()) {
            //jumping, hasChosenElement, waterRinging, flaming
            case "flaming" -> bendingAbilities.setFlaming(data.bool());
            case "jumping" -> bendingAbilities.jumping = data.bool();
            case "hasChosenElement" -> bendingAbilities.hasChosenElement = data.bool();
            case "waterRinging" -> bendingAbilities.waterRinging = data.bool();
        }
    }

    public static void handleSAddEffect(SAddffect data, IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        if (data.effect().equals("jump")) {
            player.addEffect(new MobEffectInstance(MobEffects.JUMP, data.duration(), data.amplifier(), false, data.visible()));
        }
    }

    public static void handleSBendingAbilityChange(SBendingAbilityChange data, IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
        if (!data.abilityID().equals("null"))
            bendingAbilities.setAbility(data.slot(), data.abilityID());
        bendingAbilities.setBendingOn(data.bendingOn());
    }

    public static void handleSChangeIteminInventory(SChangeIteminInventory data, IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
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
        if (player == null) return;
        ServerLevel level = player.serverLevel();
        UUID targetUUID = UUID.fromString(data.targetID());
        Entity target = level.getEntity(targetUUID);
        Vec3 speedChange = new Vec3(data.speedChange().x, data.speedChange().y, data.speedChange().z);
        target.setDeltaMovement(target.getDeltaMovement().add(speedChange));
        if (target instanceof CustomFallingBlockEntity) {
            target.setNoGravity(false);
        }
    }

    public static void handleSFallBlock(SFallBlock data, IPayloadContext context) {
        ServerLevel level = ((ServerPlayer) context.player()).serverLevel();
        BlockPos blockpos = new BlockPos((int) data.blockPos().x, (int) data.blockPos().y, (int) data.blockPos().z);
        BlockState blockState = level.getBlockState(blockpos);
        FallingBlockEntity.fall(level, blockpos, blockState);
    }

    public static void handleSGeneralBendingReload(SGeneralBendingReload data, IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
        bendingAbilities.setGeneralBendingReload(data.reload());
    }

    public static void handleSSetElement(SSetElement data, IPayloadContext context) {
        Map<String, List<String>> elementToAbilitiesMap = Map.of(
                "fire", SetBendingAbility.fire_abilities,
                "air", SetBendingAbility.air_abilities,
                "water", SetBendingAbility.water_abilities,
                "earth", SetBendingAbility.earth_abilities
        );
        ServerPlayer player = (ServerPlayer) context.player();
        if (player == null) return;
        ServerLevel level = player.serverLevel();
        PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
        bendingAbilities.setBenderType(data.element());
        List<String> element_list = elementToAbilitiesMap.get(data.element());
        for (int slot = 0; slot <= 8; slot++) {
            String ability = bendingAbilities.getAbility(slot);
            if (!element_list.contains(ability)) {
                bendingAbilities.setAbility(slot, "None");
                PacketDistributor.sendToPlayer(player, new CBendingAbilityChange(slot, "None", bendingAbilities.getBendingOn()));
            }
        }
        PacketDistributor.sendToPlayer(player, new CBendingElementChange(data.element()));
    }

    public static void handleSSpawnFallingBlock(SSpawnFallingBlock data, IPayloadContext context) {
        ServerLevel level = ((ServerPlayer) context.player()).serverLevel();
        BlockPos blockpos = new BlockPos((int) data.blockPos().x, (int) data.blockPos().y, (int) data.blockPos().z);
        BlockState blockState = level.getBlockState(blockpos);
        Player shooter = (Player) context.player();
        FallingBlockEntity fallingBlock = new CustomFallingBlockEntity(level, blockpos.getX() + 0.5, blockpos.getY(), blockpos.getZ() + 0.5, blockState, shooter);
        fallingBlock.setNoGravity(true);
        fallingBlock.setPos(fallingBlock.getPosition(0.0F).add(0.0D, 1.75D, 0.0D));
        level.addFreshEntity(fallingBlock);
        level.setBlockAndUpdate(blockpos, Blocks.AIR.defaultBlockState());
    }

    public static void handleSSpawnItemStack(SSpawnItemStack data, IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        if (player == null) return;
        ServerLevel level = player.serverLevel();
        if (data.itemName().equals("water_bucket")) {
            ItemStack water_bucket = new ItemStack(Items.WATER_BUCKET, data.amount());
            ItemEntity entity = new ItemEntity(level, player.getX(), player.getY(), player.getZ(), water_bucket);
            level.addFreshEntity(entity);
        }
    }

    public static void handleCSkillPoints(CSkillPoints data, IPayloadContext context) {
        LocalPlayer player = Minecraft.getInstance().player;
        PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
        bendingAbilities.skillPoints = data.points();
    }

    public static void handleCUnlockedAbilities(CUnlockedAbility data, IPayloadContext context) {
        LocalPlayer player = Minecraft.getInstance().player;
        PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
        if (!bendingAbilities.unlockedAbilities.contains(data.ability())) {
            bendingAbilities.unlockedAbilities.add(data.ability());
        }
    }

    public static void handleSIceDisksSourceLayers(SIceDisksSourceLayers data, IPayloadContext context) {
        ServerLevel level = ((ServerPlayer) context.player()).serverLevel();
        ((IceDisksSourceEntity) level.getEntity(UUID.fromString(data.entityUUID()))).remainingLayers = data.layers();
    }

    public static void handleSSkillPoints(SSkillPoints data, IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
        bendingAbilities.skillPoints = data.points();
    }

    public static void handleSUnlockedAbilities(SUnlockedAbility data, IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
        if (!bendingAbilities.unlockedAbilities.contains(data.ability())) {
            bendingAbilities.unlockedAbilities.add(data.ability());
        }
    }

}
