/*
 * Registers one attachment type, "bending_abilities", under the "bendingworld" namespace; each
 * holder gets a new PlayerBendingAbilities. The data is serializable, so it is saved with its
 * holder, and copyOnDeath carries it over to the respawned player.
 */
package org.lanlalio.bendingworld.attachments;

import java.util.function.Supplier;

import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.lanlalio.bendingworld.bending.PlayerBendingAbilities;

public class ModAttachments {
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "bendingworld");

    public static final Supplier<AttachmentType<PlayerBendingAbilities>> BENDING_ABILITIES =
            ATTACHMENT_TYPES.register(
            "bending_abilities",
                    () -> AttachmentType.serializable(() -> new PlayerBendingAbilities()).copyOnDeath().build());}
