// Stand-in for Minecraft's net.minecraft.network.syncher.SynchedEntityData (not the game): only the builder an
// entity's defined data slots are handed to (nothing is kept or sent anywhere).
package net.minecraft.network.syncher;

public class SynchedEntityData {
    public static class Builder {
    }
}
