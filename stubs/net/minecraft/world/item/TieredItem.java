// Stand-in for Minecraft's net.minecraft.world.item.TieredItem (not the game): an item made of a Tier, which
// gives its durability and enchantability.
package net.minecraft.world.item;

public class TieredItem extends Item {
    private final Tier tier;

    public TieredItem(Tier tier, Item.Properties properties) {
        super(properties.durability(tier.getUses()));
        this.tier = tier;
    }
}
