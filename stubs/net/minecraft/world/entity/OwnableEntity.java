// Stand-in for Minecraft's net.minecraft.world.entity.OwnableEntity (not the game): something with an owner.
package net.minecraft.world.entity;

import java.util.UUID;

public interface OwnableEntity {
    UUID getOwnerUUID();

    LivingEntity getOwner();
}
