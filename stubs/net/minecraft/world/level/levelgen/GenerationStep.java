// Stand-in for Minecraft's net.minecraft.world.level.levelgen.GenerationStep (not the game): the decoration steps, in order.
package net.minecraft.world.level.levelgen;

public class GenerationStep {
    public enum Decoration {
        SURFACE_STRUCTURES;

        public String getSerializedName() {
            return name().toLowerCase(java.util.Locale.ROOT);
        }
    }
}
