// Stand-in for Minecraft's net.minecraft.world.item.Tier (not the game): a tool material: durability, speed,
// damage bonus, enchantability, repair ingredient.
package net.minecraft.world.item;

public interface Tier {
    int getUses();

    float getAttackDamageBonus();
}
