// Stand-in for Minecraft's net.minecraft.network.syncher.SynchedEntityData (not the game): a plain map of an
// entity's defined data slots (nothing is sent anywhere).
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

public class SynchedEntityData {
    private static final Map<Class<?>, Integer> ID_COUNTS = new HashMap<>();
    private final SyncedDataHolder entity;
    private final Map<Integer, Object> values;

    private SynchedEntityData(SyncedDataHolder entity, Map<Integer, Object> values) {
        this.entity = entity;
        this.values = values;
    }

    public static <T> EntityDataAccessor<T> defineId(Class<? extends SyncedDataHolder> clazz, EntityDataSerializer<T> serializer) {
        int id = 0;
        for (Class<?> c = clazz.getSuperclass(); c != null; c = c.getSuperclass()) {
            Integer count = ID_COUNTS.get(c);
            if (count != null) {
                id = count + 1;
                break;
            }
        }
        int next = Math.max(id, ID_COUNTS.getOrDefault(clazz, -1) + 1);
        ID_COUNTS.put(clazz, next);
        return serializer.createAccessor(next);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(EntityDataAccessor<T> accessor) {
        if (!values.containsKey(accessor.id())) throw new IllegalArgumentException("Data slot " + accessor.id() + " is not defined");
        return (T) values.get(accessor.id());
    }

    public <T> void set(EntityDataAccessor<T> accessor, T value) {
        if (!values.containsKey(accessor.id())) throw new IllegalArgumentException("Data slot " + accessor.id() + " is not defined");
        if (!java.util.Objects.equals(values.put(accessor.id(), value), value)) entity.onSyncedDataUpdated(accessor);
    }

    public static class Builder {
        private final SyncedDataHolder entity;
        private final Map<Integer, Object> values = new HashMap<>();

        public Builder(SyncedDataHolder entity) {
            this.entity = entity;
        }

        public <T> Builder define(EntityDataAccessor<T> accessor, T value) {
            if (values.containsKey(accessor.id())) throw new IllegalArgumentException("Duplicate id value for " + accessor.id() + "!");
            values.put(accessor.id(), value);
            return this;
        }

        public SynchedEntityData build() {
            return new SynchedEntityData(entity, values);
        }
    }
}
