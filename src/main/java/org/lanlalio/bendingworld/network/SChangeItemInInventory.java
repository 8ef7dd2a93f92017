/*
 * Asks the server to put an item into an inventory slot, or anywhere in the inventory when
 * inventorySlot is negative; itemID picks bucket (0), ice spike sword (1) or water bucket (2), and
 * PacketHandler.handleSChangeItemInInventory decides whether the trade is allowed.
 */
package org.lanlalio.bendingworld.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SChangeItemInInventory(int itemID, int amount, int inventorySlot) implements CustomPacketPayload {

    public static final Type<SChangeItemInInventory> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("bendingworld", "schangeitemininventory"));

    /**
     * Sets amount to 1. For example, (2, -1) asks for one water bucket put anywhere.
     */
    public SChangeItemInInventory(int itemID, int inventorySlot) {
        this(itemID, 1, inventorySlot);
    }

    /**
     * Encoded as itemID, amount, slot, in that order.
     */
    public static final StreamCodec<ByteBuf, SChangeItemInInventory> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT,
            SChangeItemInInventory::itemID,
            ByteBufCodecs.VAR_INT,
            SChangeItemInInventory::amount,
            ByteBufCodecs.VAR_INT,
            SChangeItemInInventory::inventorySlot,
            (itemID, amount, inventorySlot) -> new SChangeItemInInventory(itemID, amount, inventorySlot)
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
