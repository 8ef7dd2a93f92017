package org.lanlalio.bendingworld.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SChangeIteminInventory(int itemID, int amount, int inventorySlot) implements CustomPacketPayload {

    public static final Type<SChangeIteminInventory> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("bendingworld", "schangeitemininventory"));

    public SChangeIteminInventory(int itemID, int inventorySlot) {
        this(itemID, 1, inventorySlot);
    }

    public static final StreamCodec<ByteBuf, SChangeIteminInventory> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT,
            SChangeIteminInventory::itemID,
            ByteBufCodecs.VAR_INT,
            SChangeIteminInventory::amount,
            ByteBufCodecs.VAR_INT,
            SChangeIteminInventory::inventorySlot,
            (itemID, amount, inventorySlot) -> new SChangeIteminInventory(itemID, amount, inventorySlot)
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
