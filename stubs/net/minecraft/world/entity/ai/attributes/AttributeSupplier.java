// Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.AttributeSupplier (not the game): the base
// values a type's attributes start from.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;

public class AttributeSupplier {
    private final Map<Holder<Attribute>, Double> instances;

    AttributeSupplier(Map<Holder<Attribute>, Double> instances) {
        this.instances = Map.copyOf(instances);
    }

    private double base(Holder<Attribute> attribute) {
        Double value = instances.get(attribute);
        if (value == null) throw new IllegalArgumentException("Can't find attribute " + attribute.value().getDescriptionId());
        return value;
    }

    public double getValue(Holder<Attribute> attribute) {
        return base(attribute);
    }

    public boolean hasAttribute(Holder<Attribute> attribute) {
        return instances.containsKey(attribute);
    }

    public AttributeInstance createInstance(Holder<Attribute> attribute) {
        return hasAttribute(attribute) ? new AttributeInstance(attribute, base(attribute)) : null;
    }

    // Host-facing: the attributes this supplier holds.
    public Map<Holder<Attribute>, Double> values() {
        return instances;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final Map<Holder<Attribute>, Double> builder = new LinkedHashMap<>();

        public Builder() {
        }

        public Builder add(Holder<Attribute> attribute) {
            builder.put(attribute, attribute.value().getDefaultValue());
            return this;
        }

        public Builder add(Holder<Attribute> attribute, double value) {
            builder.put(attribute, value);
            return this;
        }

        public AttributeSupplier build() {
            return new AttributeSupplier(builder);
        }
    }
}
