// Stand-in for NeoForge's net.neoforged.neoforge.attachment.IAttachmentHolder (not the game): what holds data attachments.
package net.neoforged.neoforge.attachment;

import java.util.function.Supplier;

public interface IAttachmentHolder {
    <T> T getData(AttachmentType<T> type);

    default <T> T getData(Supplier<AttachmentType<T>> type) {
        return getData(type.get());
    }
}
