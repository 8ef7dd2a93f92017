/*
 * Makes the boomerang throwable: using it spawns a boomerang projectile on the server and takes
 * the held stack out of the player's inventory. Enchanting is blocked both at the table and with
 * books.
 */
package org.lanlalio.bendingworld.item.custom;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.lanlalio.bendingworld.entity.custom.BoomerangEntity;

public class BoomerangItem extends Item {
  public BoomerangItem(Properties pProperties) {
    super(pProperties);
  }

  @Override
  public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand usedHand) {
    ItemStack stack = player.getItemInHand(usedHand);
    if (!level.isClientSide()) {
      // The stack's current damage value is handed to the entity. Spawning only when not
      // client-side keeps a single server-owned projectile.
      BoomerangEntity boomerangProjectile = new BoomerangEntity(player, level, stack.getDamageValue());
      // Aims along the player's pitch and yaw at speed 1.5 with no roll offset and no inaccuracy.
      boomerangProjectile.shootFromRotation(player, player.getXRot(), player.getYRot(), 0.0F, 1.5F, 0.0F);
      level.addFreshEntity(boomerangProjectile);
    }
    // Throwing the boomerang removes it from the inventory
    player.getInventory().removeItem(stack);
    return InteractionResultHolder.success(stack);
  }

  @Override
  public boolean isEnchantable(ItemStack pStack) {
    return false;
  }

  @Override
  public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
    return false;
  }
}
