// Stand-in for NeoForge's net.neoforged.neoforge.attachment.AttachmentHolder (not the game): a plain map of
// attachments, made from the type's default on first use; serializable ones save/load as NBT, copyOnDeath ones copy.
package net.neoforged.neoforge.attachment;

import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public abstract class AttachmentHolder implements IAttachmentHolder {
    public static final String ATTACHMENTS_NBT_KEY = "neoforge:attachments";

    final Map<AttachmentType<?>, Object> attachments = new IdentityHashMap<>();

    @Override
    @SuppressWarnings("unchecked")
    public final <T> T getData(AttachmentType<T> type) {
        T value = (T) attachments.get(type);
        if (value == null) {
            value = type.defaultValueSupplier.apply(this);
            attachments.put(type, value);
        }
        return value;
    }

    // The serializable attachments, under their registry names (null when there is none to write).
    @SuppressWarnings("unchecked")
    public final CompoundTag serializeAttachments(HolderLookup.Provider provider) {
        CompoundTag tag = null;
        for (Map.Entry<AttachmentType<?>, Object> entry : attachments.entrySet()) {
            AttachmentType<Object> type = (AttachmentType<Object>) entry.getKey();
            if (type.serializer == null) continue;
            Tag written = ((IAttachmentSerializer<Tag, Object>) type.serializer).write(entry.getValue(), provider);
            if (written == null) continue;
            ResourceLocation key = NeoForgeRegistries.ATTACHMENT_TYPES.getKey(type);
            if (key == null) continue;
            if (tag == null) tag = new CompoundTag();
            tag.put(key.toString(), written);
        }
        return tag;
    }

    // Reads back what serializeAttachments wrote (public here so the host can load a player's data).
    @SuppressWarnings("unchecked")
    public final void deserializeAttachments(HolderLookup.Provider provider, CompoundTag tag) {
        for (String key : tag.getAllKeys()) {
            // An unknown or non-serializable key is skipped here without a log. NeoForge logs an
            // error for it.
            AttachmentType<Object> type = (AttachmentType<Object>) NeoForgeRegistries.ATTACHMENT_TYPES.get(ResourceLocation.parse(key));
            if (type == null || type.serializer == null) continue;
            // A read that throws stops the loop here. NeoForge logs it and reads the next key.
            Object value = ((IAttachmentSerializer<Tag, Object>) type.serializer).read(this, tag.get(key), provider);
            attachments.put(type, value);
        }
    }

    // Host-facing: what NeoForge does on respawn: copyOnDeath attachments go to the new holder
    // (through their serializer, as NeoForge's AttachmentInternals.copyAttachments does).
    @SuppressWarnings("unchecked")
    public static void copyAttachments(HolderLookup.Provider provider, AttachmentHolder from, AttachmentHolder to, boolean isDeath) {
        for (Map.Entry<AttachmentType<?>, Object> entry : from.attachments.entrySet()) {
            AttachmentType<Object> type = (AttachmentType<Object>) entry.getKey();
            if (type.serializer == null || (isDeath && !type.copyOnDeath)) continue;
            IAttachmentSerializer<Tag, Object> serializer = (IAttachmentSerializer<Tag, Object>) type.serializer;
            Tag written = serializer.write(entry.getValue(), provider);
            if (written != null) to.attachments.put(type, serializer.read(to, written, provider));
        }
    }
}
