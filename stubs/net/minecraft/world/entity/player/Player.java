// Stand-in for Minecraft's net.minecraft.world.entity.player.Player (not the game): a living entity with a game
// profile, an inventory whose selected hotbar slot is the main hand, abilities, chat messages (recorded),
// attacking (posting NeoForge's AttackEntityEvent) and touching items and arrows.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;

public abstract class Player extends LivingEntity {
    private final GameProfile gameProfile;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    protected FoodData foodData = new FoodData();

    public Player(Level level, BlockPos pos, float yRot, GameProfile gameProfile) {
        super(EntityType.PLAYER, level);
        this.gameProfile = gameProfile;
        this.setUUID(gameProfile.getId());
        this.moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, yRot, 0.0F);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return LivingEntity.createLivingAttributes().add(Attributes.ATTACK_DAMAGE, 1.0)
                .add(Attributes.MOVEMENT_SPEED, 0.1F).add(Attributes.ATTACK_SPEED);
    }

    public GameProfile getGameProfile() {
        return gameProfile;
    }

    @Override
    public Component getName() {
        return Component.literal(gameProfile.getName());
    }

    public Inventory getInventory() {
        return inventory;
    }

    public FoodData getFoodData() {
        return foodData;
    }

    public boolean canEat(boolean canAlwaysEat) {
        return abilities.invulnerable || canAlwaysEat || foodData.needsFood();
    }

    @Override
    public ItemStack eat(Level level, ItemStack food, FoodProperties foodProperties) {
        foodData.eat(foodProperties);
        return super.eat(level, food, foodProperties);
    }

    public boolean isCreative() {
        return abilities.instabuild;
    }

    @Override
    public boolean hasInfiniteMaterials() {
        return isCreative();
    }

    @Override
    public abstract boolean isSpectator();

    @Override
    public EntityDimensions getDimensions(Pose pose) {
        EntityDimensions base = getType().getDimensions();
        return pose == Pose.CROUCHING ? new EntityDimensions(base.width(), 1.5F, 1.27F, false) : base;
    }

    @Override
    public boolean isCrouching() {
        return isShiftKeyDown() || super.isCrouching();
    }

    public void sendSystemMessage(Component component) {
        standin.Log.event("chat", getGameProfile().getName() + " <- " + component.getString());
    }

    // ---- hands ----
    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.getSelected();
            case OFFHAND -> inventory.offhand.get(0);
            case FEET, LEGS, CHEST, HEAD -> inventory.armor.get(slot.getIndex());
            default -> ItemStack.EMPTY;
        };
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.setItem(inventory.selected, stack);
            case OFFHAND -> inventory.offhand.set(0, stack);
            case FEET, LEGS, CHEST, HEAD -> inventory.armor.set(slot.getIndex(), stack);
            default -> { }
        }
    }

    // ---- attacking and interacting (what the host's attack / useentity verbs call) ----
    public void attack(Entity target) {
        // The game also skips targets that are not attackable or that handle the hit themselves;
        // this stub goes on to hurt any target.
        if (NeoForge.EVENT_BUS.post(new AttackEntityEvent(this, target)).isCanceled()) return;
        ItemStack stack = getMainHandItem();
        // In the game the attribute value already includes the held item's modifiers and Strength,
        // and damage is also scaled by attack cooldown and raised by enchantments, crits and
        // sweeps. Here the item's modifiers and 3 per Strength level are added by hand to the bare
        // value, with none of the rest: base 1, an item modifier of +6 and Strength I (amplifier
        // 0) give 1 + 6 + 3 = 10.
        double[] damage = {getAttributeValue(Attributes.ATTACK_DAMAGE)};
        stack.forEachModifier(EquipmentSlot.MAINHAND, (attribute, modifier) -> {
            if (attribute == Attributes.ATTACK_DAMAGE) damage[0] += modifier.amount();
        });
        MobEffectInstance strength = getEffect(MobEffects.DAMAGE_BOOST);
        if (strength != null) damage[0] += 3.0 * (strength.getAmplifier() + 1);
        if (target.hurt(damageSources().playerAttack(this), (float) damage[0]) && target instanceof LivingEntity living) {
            if (!stack.isEmpty()) {
                stack.getItem().hurtEnemy(stack, living, this);
                stack.getItem().postHurtEnemy(stack, living, this);
            }
        }
        swing(InteractionHand.MAIN_HAND);
    }

    // ---- ticking ----
    @Override
    public void aiStep() {
        setSpeed((float) getAttributeValue(Attributes.MOVEMENT_SPEED));
        super.aiStep();
        if (!level().isClientSide() && isAlive()) {
            AABB b = getBoundingBox();
            AABB reach = new AABB(b.minX - 1.0, b.minY - 0.5, b.minZ - 1.0, b.maxX + 1.0, b.maxY + 0.5, b.maxZ + 1.0);
            for (Entity entity : level().getEntitiesOfClass(Entity.class, reach)) {
                if (entity != this && !entity.isRemoved()) entity.playerTouch(this);
            }
        }
    }
}
