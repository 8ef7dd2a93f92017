// Stand-in for Minecraft's net.minecraft.network.syncher.SyncedDataHolder (not the game): owner of synched data.
package net.minecraft.network.syncher;

public interface SyncedDataHolder {
    void onSyncedDataUpdated(EntityDataAccessor<?> accessor);
}
