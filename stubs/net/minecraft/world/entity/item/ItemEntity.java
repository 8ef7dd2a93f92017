// Stand-in for Minecraft's net.minecraft.world.entity.item.ItemEntity (not the game): an item stack lying in the
// world; it falls (gravity 0.04), is picked up by a player touching it, and despawns after 6000 ticks.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.EMPTY;
    private int age;
    private int pickupDelay;

    public ItemEntity(EntityType<? extends ItemEntity> entityType, Level level) {
        super(entityType, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(level, x, y, z, stack, level.random.nextDouble() * 0.2 - 0.1, 0.2, level.random.nextDouble() * 0.2 - 0.1);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack, double dx, double dy, double dz) {
        this(EntityType.ITEM, level);
        setPos(x, y, z);
        setDeltaMovement(dx, dy, dz);
        setItem(stack);
    }

    public ItemStack getItem() {
        return item;
    }

    public void setItem(ItemStack stack) {
        this.item = stack;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    @Override
    public void tick() {
        if (item.isEmpty()) {
            discard();
            return;
        }
        super.tick();
        if (pickupDelay > 0) pickupDelay--;
        if (!isNoGravity()) setDeltaMovement(getDeltaMovement().add(0.0, -0.04, 0.0));
        move(MoverType.SELF, getDeltaMovement());
        float friction = onGround() ? 0.6F * 0.98F : 0.98F;
        setDeltaMovement(getDeltaMovement().x * friction, getDeltaMovement().y * 0.98, getDeltaMovement().z * friction);
        if (!level().isClientSide() && ++age >= 6000) discard();
    }

    @Override
    public void playerTouch(Player player) {
        if (!level().isClientSide() && pickupDelay == 0 && !item.isEmpty()) {
            // Unlike the game's ItemEntity, this checks no owner or target and calls neither
            // player.take nor the picked-up stat; only the inventory add runs.
            player.getInventory().add(item);
            if (item.isEmpty()) discard();
        }
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag compound) {
        // Only age and pickup delay are saved here; the game also saves the item stack, so a
        // reloaded stub item is empty and its first tick discards it.
        compound.putShort("Age", (short) age);
        compound.putShort("PickupDelay", (short) pickupDelay);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag compound) {
        age = compound.getShort("Age");
        pickupDelay = compound.getShort("PickupDelay");
    }
}
