// Stand-in for Minecraft's net.minecraft.world.item.ItemStack (not the game): an item, a count and a damage
// value (its only component here); use, attack and eating go through its item.
package net.minecraft.world.item;

import java.util.function.BiConsumer;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((Void) null);

    @Nullable
    private final Item item;
    private int count;
    /**
     * Damage is the only component a stack carries here; the game keeps a full component map.
     */
    private int damage;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item.asItem();
        this.count = count;
    }

    private ItemStack(@Nullable Void unused) {
        this.item = null;
    }

    public boolean isEmpty() {
        return this == EMPTY || item == null || item == Items.AIR || count <= 0;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public boolean is(Item item) {
        return getItem() == item;
    }

    public int getCount() { return isEmpty() ? 0 : count; }
    public void setCount(int count) { this.count = count; }
    public void grow(int increment) { setCount(count + increment); }
    public void shrink(int decrement) { grow(-decrement); }

    public ItemStack copy() {
        return copyWithCount(getCount());
    }

    public ItemStack copyWithCount(int count) {
        if (isEmpty()) return EMPTY;
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        return copy;
    }

    public int getMaxStackSize() {
        return getItem().getDefaultMaxStackSize();
    }

    public int getMaxDamage() {
        return getItem().getMaxDamage(this);
    }

    public boolean isDamageableItem() {
        return getMaxDamage() > 0;
    }

    public int getDamageValue() {
        return damage;
    }

    public void setDamageValue(int damage) {
        this.damage = Math.max(0, Math.min(getMaxDamage(), damage));
    }

    /** Wears the stack (server side only, as in the game); at its durability it breaks and the stack empties. */
    public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
        // Unlike the game, this stub applies no Unbreaking reduction, no exemption for creative
        // players and no break callback; e.g. max 250, damage 249, amount 1 gives 250, and the
        // stack shrinks by one.
        if (entity.level().isClientSide() || !isDamageableItem()) return;
        int newDamage = getDamageValue() + amount;
        setDamageValue(newDamage);
        if (newDamage >= getMaxDamage()) {
            shrink(1);
        }
    }

    public static boolean isSameItemSameComponents(ItemStack stack, ItemStack other) {
        if (!stack.is(other.getItem())) return false;
        // Compares damage alone, where the game compares every component.
        return stack.isEmpty() && other.isEmpty() || stack.damage == other.damage;
    }

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand usedHand) {
        return getItem().use(level, player, usedHand);
    }

    public InteractionResult useOn(UseOnContext context) {
        return getItem().useOn(context);
    }

    public ItemStack finishUsingItem(Level level, LivingEntity livingEntity) {
        return getItem().finishUsingItem(this, level, livingEntity);
    }

    public int getUseDuration(LivingEntity entity) {
        return getItem().getUseDuration(this, entity);
    }

    @Nullable
    public FoodProperties getFoodProperties(@Nullable LivingEntity entity) {
        return getItem().getFoodProperties(this, entity);
    }

    public ItemAttributeModifiers getAttributeModifiers() {
        return getItem().getDefaultAttributeModifiers(this);
    }

    /** Each attribute modifier the stack gives in the slot (a sword's attack damage and speed in the main hand). */
    public void forEachModifier(EquipmentSlot slot, BiConsumer<Holder<Attribute>, AttributeModifier> action) {
        // Adds no enchantment modifiers, which the game passes to action after the item's own.
        if (!isEmpty()) getAttributeModifiers().forEach(slot, action);
    }

    @Override
    public String toString() {
        return getCount() + " " + getItem();
    }
}
