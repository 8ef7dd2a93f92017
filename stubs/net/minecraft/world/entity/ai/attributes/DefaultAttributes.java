// Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.DefaultAttributes (not the game): each living
// type's AttributeSupplier: the vanilla ones here, the mod's from EntityAttributeCreationEvent (MOD_SUPPLIERS).
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.player.Player;

public class DefaultAttributes {
    /**
     * Only the player and sheep are listed here; Minecraft lists every vanilla living type.
     */
    private static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> SUPPLIERS = Map.of(
            EntityType.PLAYER, Player.createAttributes().build(),
            EntityType.SHEEP, Sheep.createAttributes().build());

    // Host-facing (NeoForge keeps such a map): hand it to EntityAttributeCreationEvent; its put() fills it.
    public static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> MOD_SUPPLIERS = new HashMap<>();

    public static AttributeSupplier getSupplier(EntityType<? extends LivingEntity> livingEntity) {
        AttributeSupplier supplier = MOD_SUPPLIERS.get(livingEntity);
        return supplier != null ? supplier : SUPPLIERS.get(livingEntity);
    }

    public static boolean hasSupplier(EntityType<?> entityType) {
        return MOD_SUPPLIERS.containsKey(entityType) || SUPPLIERS.containsKey(entityType);
    }
}
