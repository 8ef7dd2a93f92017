// Stand-in for Minecraft's net.minecraft.world.entity.LivingEntity (not the game): health and attributes from its
// type's registered supplier, hurt with a short invulnerability (death at 0), effects counting down, hands,
// gravity 0.08 and friction in travel(), jumping, fall damage.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private float speed;
    public float yBodyRot, yBodyRotO, yHeadRot, yHeadRotO;
    public float xxa, yya, zza;
    protected boolean jumping;
    public int hurtTime;
    public int deathTime;
    public int invulnerableTime;
    protected float lastHurt;
    protected boolean dead;
    public boolean swinging;
    public InteractionHand swingingArm;
    protected ItemStack useItem = ItemStack.EMPTY;
    protected int useItemRemaining;
    private InteractionHand usedItemHand = InteractionHand.MAIN_HAND;
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;

    protected LivingEntity(EntityType<? extends LivingEntity> entityType, Level level) {
        super(entityType, level);
        AttributeSupplier supplier = DefaultAttributes.getSupplier(entityType);
        if (supplier == null) throw new IllegalStateException("No attributes registered for " + entityType);
        this.attributes = new AttributeMap(supplier);
        this.health = getMaxHealth();
    }

    /**
     * Left empty here, so health is a plain field that never reaches clients, whereas the game's
     * LivingEntity registers health and other values as synched entity data.
     */
    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.KNOCKBACK_RESISTANCE)
                .add(Attributes.MOVEMENT_SPEED).add(Attributes.ARMOR).add(Attributes.GRAVITY).add(Attributes.JUMP_STRENGTH);
    }

    // ---- attributes and health ----
    public double getAttributeValue(Holder<Attribute> attribute) {
        return attributes.getValue(attribute);
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0.0F, Math.min(health, getMaxHealth()));
    }

    public final float getMaxHealth() {
        return (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    public boolean isDeadOrDying() {
        return getHealth() <= 0.0F;
    }

    @Override
    public boolean isAlive() {
        return !isRemoved() && getHealth() > 0.0F;
    }

    @Override
    public boolean isPickable() {
        return !isRemoved();
    }

    public boolean isBaby() {
        return false;
    }

    public float getAgeScale() {
        return isBaby() ? 0.5F : 1.0F;
    }

    @Override
    public EntityDimensions getDimensions(Pose pose) {
        return getType().getDimensions().scale(getAgeScale());
    }

    @Override
    public void setYHeadRot(float yHeadRot) {
        this.yHeadRot = yHeadRot;
    }

    @Override
    public void setYBodyRot(float yBodyRot) {
        this.yBodyRot = yBodyRot;
    }

    @Override
    public void setOldPosAndRot() {
        super.setOldPosAndRot();
        yBodyRotO = yBodyRot;
        yHeadRotO = yHeadRot;
    }

    // ---- damage ----
    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (level().isClientSide() || isDeadOrDying()) return false;
        String id = source.getMsgId();
        // Only these two message ids count as fire here, while the game tests the damage type's
        // fire tag, which also covers lava and other fire sources.
        if (fireImmune() && (id.equals("inFire") || id.equals("onFire"))) return false;
        boolean full = true;
        if (invulnerableTime > 10) {
            if (amount <= lastHurt) return false;
            actuallyHurt(source, amount - lastHurt);
            lastHurt = amount;
            full = false;
        } else {
            lastHurt = amount;
            invulnerableTime = 20;
            actuallyHurt(source, amount);
            hurtTime = 10;
        }
        if (source.getEntity() instanceof LivingEntity attacker) setLastHurtByMob(attacker);
        if (full && source.getSourcePosition() != null) {
            Vec3 from = source.getSourcePosition();
            knockback(0.4F, from.x - getX(), from.z - getZ());
        }
        if (isDeadOrDying()) {
            SoundEvent death = getDeathSound();
            if (death != null) playSound(death, getSoundVolume(), getVoicePitch());
            die(source);
        } else if (full) {
            playHurtSound(source);
        }
        return true;
    }

    /**
     * Health drops by the raw amount here, whereas the game first reduces damage for armor, the
     * resistance effect, enchantments and absorption.
     */
    protected void actuallyHurt(DamageSource source, float amount) {
        setHealth(getHealth() - amount);
    }

    public void die(DamageSource source) {
        this.dead = true;
    }

    @Override
    public void kill() {
        hurt(damageSources().genericKill(), Float.MAX_VALUE);
    }

    public void knockback(double strength, double x, double z) {
        strength *= 1.0 - getAttributeValue(Attributes.KNOCKBACK_RESISTANCE);
        if (strength <= 0.0) return;
        this.hurtMarked = true;
        Vec3 dm = getDeltaMovement();
        double len = Math.sqrt(x * x + z * z);
        double kx = len < 1.0E-4 ? 0.0 : x / len * strength, kz = len < 1.0E-4 ? 0.0 : z / len * strength;
        setDeltaMovement(dm.x / 2.0 - kx, onGround() ? Math.min(0.4, dm.y / 2.0 + strength) : dm.y, dm.z / 2.0 - kz);
    }

    @Override
    public boolean causeFallDamage(float fallDistance, float multiplier, DamageSource source) {
        MobEffectInstance jump = getEffect(MobEffects.JUMP);
        float reduction = jump == null ? 0.0F : jump.getAmplifier() + 1.0F;
        int damage = (int) Math.ceil((fallDistance - 3.0F - reduction) * multiplier);
        if (damage <= 0) return false;
        hurt(source, damage);
        return true;
    }

    public LivingEntity getLastHurtByMob() {
        return lastHurtByMob;
    }

    public void setLastHurtByMob(LivingEntity entity) {
        this.lastHurtByMob = entity;
        this.lastHurtByMobTimestamp = tickCount;
    }

    // ---- sounds ----
    protected SoundEvent getHurtSound(DamageSource source) {
        return null;
    }

    protected SoundEvent getDeathSound() {
        return null;
    }

    protected void playHurtSound(DamageSource source) {
        SoundEvent sound = getHurtSound(source);
        if (sound != null) playSound(sound, getSoundVolume(), getVoicePitch());
    }

    protected float getSoundVolume() {
        return 1.0F;
    }

    public float getVoicePitch() {
        float variation = (random.nextFloat() - random.nextFloat()) * 0.2F;
        return isBaby() ? variation + 1.5F : variation + 1.0F;
    }

    // ---- effects ----
    public boolean addEffect(MobEffectInstance effect) {
        return addEffect(effect, null);
    }

    /**
     * The source is ignored here and every effect is accepted; the game first asks canBeAffected
     * and passes the source on to its add and update hooks.
     */
    public boolean addEffect(MobEffectInstance effect, Entity source) {
        MobEffectInstance current = activeEffects.get(effect.getEffect());
        if (current == null) {
            activeEffects.put(effect.getEffect(), new MobEffectInstance(effect));
            return true;
        }
        return current.update(effect);
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return activeEffects.containsKey(effect);
    }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return activeEffects.get(effect);
    }

    public Collection<MobEffectInstance> getActiveEffects() {
        return activeEffects.values();
    }

    public Map<Holder<MobEffect>, MobEffectInstance> getActiveEffectsMap() {
        return activeEffects;
    }

    protected void tickEffects() {
        activeEffects.values().removeIf(instance -> !instance.tick(this, () -> { }));
    }

    // ---- hands and equipment ----
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public ItemStack getMainHandItem() {
        return getItemBySlot(EquipmentSlot.MAINHAND);
    }

    public ItemStack getOffhandItem() {
        return getItemBySlot(EquipmentSlot.OFFHAND);
    }

    /**
     * Always the main hand here, while the game picks armor and other slots from the item's
     * equipment data.
     */
    public EquipmentSlot getEquipmentSlotForItem(ItemStack stack) {
        return EquipmentSlot.MAINHAND;
    }

    public boolean hasInfiniteMaterials() {
        return false;
    }

    public void swing(InteractionHand hand) {
        swing(hand, false);
    }

    /**
     * Only these two fields are set here: updateSelf is ignored, and the game's swing timer and
     * animation broadcast are absent.
     */
    public void swing(InteractionHand hand, boolean updateSelf) {
        this.swinging = true;
        this.swingingArm = hand;
    }

    // ---- using an item over time (eating) ----
    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (!stack.isEmpty() && !isUsingItem()) {
            this.useItem = stack;
            this.useItemRemaining = stack.getUseDuration(this);
            this.usedItemHand = hand;
        }
    }

    public boolean isUsingItem() {
        return !useItem.isEmpty();
    }

    public void stopUsingItem() {
        this.useItem = ItemStack.EMPTY;
        this.useItemRemaining = 0;
    }

    protected void completeUsingItem() {
        if (!level().isClientSide() && isUsingItem()) {
            ItemStack result = useItem.finishUsingItem(level(), this);
            if (result != useItem) setItemInHand(usedItemHand, result);
            stopUsingItem();
        }
    }

    // Counts the use down while the stack stays in the hand; at 0 the item is finished (food eaten).
    protected void updatingUsingItem() {
        if (!isUsingItem()) return;
        if (getItemInHand(usedItemHand) != useItem) {
            stopUsingItem();
        } else if (--useItemRemaining <= 0) {
            completeUsingItem();
        }
    }

    // Eating: the food's effects, by their probability; the stack shrinks by one.
    public ItemStack eat(Level level, ItemStack food, FoodProperties foodProperties) {
        if (!level.isClientSide()) {
            for (FoodProperties.PossibleEffect possible : foodProperties.effects()) {
                if (random.nextFloat() < possible.probability()) addEffect(possible.effect());
            }
        }
        if (!hasInfiniteMaterials()) food.shrink(1);
        return food;
    }

    // ---- movement ----
    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setJumping(boolean jumping) {
        this.jumping = jumping;
    }

    protected float getJumpPower() {
        return (float) getAttributeValue(Attributes.JUMP_STRENGTH);
    }

    public float getJumpBoostPower() {
        MobEffectInstance jump = getEffect(MobEffects.JUMP);
        return jump == null ? 0.0F : 0.1F * (jump.getAmplifier() + 1.0F);
    }

    public void jumpFromGround() {
        Vec3 dm = getDeltaMovement();
        setDeltaMovement(dm.x, Math.max(getJumpPower() + getJumpBoostPower(), dm.y), dm.z);
    }

    public double getGravity() {
        return isNoGravity() ? 0.0 : getAttributeValue(Attributes.GRAVITY);
    }

    public void moveRelative(float amount, Vec3 relative) {
        double len2 = relative.x * relative.x + relative.y * relative.y + relative.z * relative.z;
        if (len2 < 1.0E-7) return;
        double scale = (len2 > 1.0 ? 1.0 / Math.sqrt(len2) : 1.0) * amount;
        double rx = relative.x * scale, ry = relative.y * scale, rz = relative.z * scale;
        double sin = Math.sin(Math.toRadians(getYRot())), cos = Math.cos(Math.toRadians(getYRot()));
        setDeltaMovement(getDeltaMovement().add(rx * cos - rz * sin, ry, rz * cos + rx * sin));
    }

    // Walking input is turned into motion, then gravity and friction apply (as the game's ground/air travel).
    public void travel(Vec3 travelVector) {
        // Ground friction is fixed at 0.6 times 0.91 here, where the game uses the friction of the
        // block below; movement in water, in lava and while flying is not handled.
        float friction = onGround() ? 0.6F * 0.91F : 0.91F;
        float accel = onGround() ? getSpeed() * (0.21600002F / (friction * friction * friction)) : 0.02F;
        moveRelative(accel, travelVector);
        move(MoverType.SELF, getDeltaMovement());
        Vec3 dm = getDeltaMovement();
        setDeltaMovement(dm.x * friction, (dm.y - getGravity()) * 0.98, dm.z * friction);
    }

    // ---- ticking ----
    @Override
    public void tick() {
        super.tick();
        updatingUsingItem();
        aiStep();
    }

    @Override
    public void baseTick() {
        super.baseTick();
        if (isAlive()) tickEffects();
        if (hurtTime > 0) hurtTime--;
        if (invulnerableTime > 0) invulnerableTime--;
        if (lastHurtByMob != null && (!lastHurtByMob.isAlive() || tickCount - lastHurtByMobTimestamp > 100)) lastHurtByMob = null;
        if (isDeadOrDying() && !isRemoved()) tickDeath();
    }

    protected void tickDeath() {
        deathTime++;
        if (deathTime >= 20 && !level().isClientSide()) remove(RemovalReason.KILLED);
    }

    protected boolean isEffectiveAi() {
        return !level().isClientSide();
    }

    protected void serverAiStep() {
    }

    public void aiStep() {
        if (isPassenger()) {
            getVehicle().positionRider(this);
            setDeltaMovement(Vec3.ZERO);
            return;
        }
        if (isDeadOrDying()) {
            xxa = zza = 0.0F;
            jumping = false;
        } else if (isEffectiveAi()) {
            serverAiStep();
        }
        if (jumping && onGround()) jumpFromGround();
        travel(new Vec3(xxa, yya, zza));
    }

    // ---- saving ----
    @Override
    public void addAdditionalSaveData(CompoundTag compound) {
        // Only health, hurt time and death time are saved here; the game also stores active
        // effects, attributes, absorption and more.
        compound.putFloat("Health", health);
        compound.putShort("HurtTime", (short) hurtTime);
        compound.putShort("DeathTime", (short) deathTime);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag compound) {
        if (compound.contains("Health")) setHealth(compound.getFloat("Health"));
        hurtTime = compound.getShort("HurtTime");
        deathTime = compound.getShort("DeathTime");
    }
}
