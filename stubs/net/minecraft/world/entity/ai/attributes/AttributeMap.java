// Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.AttributeMap (not the game): an entity's
// attribute instances, made from its type's supplier.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;

public class AttributeMap {
    private final Map<Holder<Attribute>, AttributeInstance> attributes = new HashMap<>();
    private final AttributeSupplier supplier;

    public AttributeMap(AttributeSupplier supplier) {
        this.supplier = supplier;
    }

    public AttributeInstance getInstance(Holder<Attribute> attribute) {
        return attributes.computeIfAbsent(attribute, supplier::createInstance);
    }

    public double getValue(Holder<Attribute> attribute) {
        AttributeInstance instance = getInstance(attribute);
        return instance != null ? instance.getValue() : supplier.getValue(attribute);
    }

}
