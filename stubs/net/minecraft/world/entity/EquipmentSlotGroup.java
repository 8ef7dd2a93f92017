// Stand-in for Minecraft's net.minecraft.world.entity.EquipmentSlotGroup (not the game): the slots an attribute
// modifier applies in.
package net.minecraft.world.entity;

import java.util.function.Predicate;

/**
 * Has no ANY or ARMOR group, unlike the game, which also has one matching every slot and one
 * matching all armour slots.
 */
public enum EquipmentSlotGroup implements Predicate<EquipmentSlot> {
    MAINHAND(slot -> slot == EquipmentSlot.MAINHAND),
    OFFHAND(slot -> slot == EquipmentSlot.OFFHAND),
    HAND(slot -> slot.getType() == EquipmentSlot.Type.HAND),
    FEET(slot -> slot == EquipmentSlot.FEET),
    LEGS(slot -> slot == EquipmentSlot.LEGS),
    CHEST(slot -> slot == EquipmentSlot.CHEST),
    HEAD(slot -> slot == EquipmentSlot.HEAD),
    BODY(slot -> slot == EquipmentSlot.BODY);

    private final Predicate<EquipmentSlot> predicate;

    EquipmentSlotGroup(Predicate<EquipmentSlot> predicate) {
        this.predicate = predicate;
    }

    @Override
    public boolean test(EquipmentSlot slot) {
        return predicate.test(slot);
    }
}
