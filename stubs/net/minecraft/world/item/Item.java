// Stand-in for Minecraft's net.minecraft.world.item.Item (not the game): an item kind with its stack size,
// durability, food and attribute modifiers; use/useOn/finishUsingItem/hurtEnemy are what playing with it runs.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class Item implements ItemLike {
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    public static final ResourceLocation BASE_ATTACK_DAMAGE_ID = ResourceLocation.withDefaultNamespace("base_attack_damage");
    public static final ResourceLocation BASE_ATTACK_SPEED_ID = ResourceLocation.withDefaultNamespace("base_attack_speed");

    private final int maxStackSize;
    private final int maxDamage;
    @Nullable
    private final FoodProperties food;
    private final ItemAttributeModifiers attributeModifiers;

    public Item(Item.Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
        this.food = properties.food;
        this.attributeModifiers = properties.attributeModifiers;
    }

    public static Item byBlock(Block block) {
        return BY_BLOCK.getOrDefault(block, Items.AIR);
    }

    @Override
    public Item asItem() {
        return this;
    }

    public int getDefaultMaxStackSize() {
        return maxStackSize;
    }

    /** The durability (NeoForge's hook; a data component in the game), 0 for items that do not wear. */
    public int getMaxDamage(ItemStack stack) {
        return maxDamage;
    }

    /** The attribute modifiers a stack of this item gives while held or worn (NeoForge's hook). */
    public ItemAttributeModifiers getDefaultAttributeModifiers(ItemStack stack) {
        return attributeModifiers;
    }

    @Nullable
    public FoodProperties getFoodProperties(ItemStack stack, @Nullable LivingEntity entity) {
        // Ignores the stack and entity; the game reads the stack's own food component, which can
        // differ from its item's.
        return food;
    }

    /** Right-click with the item: food starts being eaten (when the player can eat); anything else passes. */
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand usedHand) {
        ItemStack stack = player.getItemInHand(usedHand);
        FoodProperties food = stack.getFoodProperties(player);
        if (food != null) {
            if (player.canEat(food.canAlwaysEat())) {
                player.startUsingItem(usedHand);
                return InteractionResultHolder.consume(stack);
            }
            return InteractionResultHolder.fail(stack);
        }
        return InteractionResultHolder.pass(stack);
    }

    public InteractionResult useOn(UseOnContext context) {
        return InteractionResult.PASS;
    }

    /** After getUseDuration ticks of use: food is eaten. */
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity livingEntity) {
        FoodProperties food = stack.getFoodProperties(livingEntity);
        return food != null ? livingEntity.eat(level, stack, food) : stack;
    }

    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        FoodProperties food = stack.getFoodProperties(null);
        return food != null ? food.eatDurationTicks() : 0;
    }

    /** Called when a player hits with the item; true if it counts as a weapon hit (then postHurtEnemy follows). */
    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        return false;
    }

    public void postHurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
    }

    public boolean isEnchantable(ItemStack stack) {
        return stack.getMaxStackSize() == 1 && stack.isDamageableItem();
    }

    public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
        return true;
    }

    @Override
    public String toString() {
        ResourceLocation key = BuiltInRegistries.ITEM.getKey(this);
        return key != null ? key.toString() : getClass().getSimpleName();
    }

    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;
        @Nullable
        FoodProperties food;
        ItemAttributeModifiers attributeModifiers = ItemAttributeModifiers.EMPTY;

        public Item.Properties food(FoodProperties food) {
            this.food = food;
            return this;
        }

        public Item.Properties stacksTo(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }

        /** Wears out after maxDamage uses; such an item does not stack. */
        public Item.Properties durability(int maxDamage) {
            this.maxDamage = maxDamage;
            this.maxStackSize = 1;
            return this;
        }

        public Item.Properties attributes(ItemAttributeModifiers attributes) {
            this.attributeModifiers = attributes;
            return this;
        }
    }
}
