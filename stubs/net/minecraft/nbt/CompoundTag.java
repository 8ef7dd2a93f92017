// Stand-in for Minecraft's net.minecraft.nbt.CompoundTag (not the game): named values kept in a map; absent values read as 0, false or "".
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CompoundTag implements Tag {
    private final Map<String, Object> tags = new LinkedHashMap<>();

    public Set<String> getAllKeys() { return tags.keySet(); }
    public boolean contains(String key) { return tags.containsKey(key); }

    public Tag put(String key, Tag value) {
        tags.put(key, value);
        return value;
    }

    public void putByte(String key, byte value) { tags.put(key, value); }
    public void putShort(String key, short value) { tags.put(key, value); }
    public void putInt(String key, int value) { tags.put(key, value); }
    public void putLong(String key, long value) { tags.put(key, value); }
    public void putFloat(String key, float value) { tags.put(key, value); }
    public void putDouble(String key, double value) { tags.put(key, value); }
    public void putString(String key, String value) { tags.put(key, value); }
    public void putBoolean(String key, boolean value) { tags.put(key, (byte) (value ? 1 : 0)); }
    public void putUUID(String key, UUID value) { tags.put(key, value); }

    private Number number(String key) {
        return tags.get(key) instanceof Number n ? n : 0;
    }

    public byte getByte(String key) { return number(key).byteValue(); }
    public short getShort(String key) { return number(key).shortValue(); }
    public int getInt(String key) { return number(key).intValue(); }
    public long getLong(String key) { return number(key).longValue(); }
    public float getFloat(String key) { return number(key).floatValue(); }
    public double getDouble(String key) { return number(key).doubleValue(); }
    public boolean getBoolean(String key) { return getByte(key) != 0; }
    public String getString(String key) { return tags.get(key) instanceof String s ? s : ""; }
    public boolean hasUUID(String key) { return tags.get(key) instanceof UUID; }
    public UUID getUUID(String key) { return (UUID) tags.get(key); }

    public CompoundTag getCompound(String key) {
        return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    public Tag get(String key) {
        return tags.get(key) instanceof Tag t ? t : null;
    }

    /** A deep copy: nested tags are copied too. */
    @Override
    public CompoundTag copy() {
        CompoundTag out = new CompoundTag();
        tags.forEach((k, v) -> out.tags.put(k, v instanceof Tag t ? t.copy() : v));
        return out;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundTag c && c.tags.equals(tags);
    }

    @Override
    public int hashCode() { return tags.hashCode(); }

    @Override
    public String toString() { return tags.toString(); }
}
