// Stand-in for Minecraft's net.minecraft.world.level.biome.MobSpawnSettings (not the game): only its SpawnerData entry (type, weight, group size).
package net.minecraft.world.level.biome;

import net.minecraft.world.entity.EntityType;

public class MobSpawnSettings {
    public static class SpawnerData {
        public final EntityType<?> type;
        public final int minCount;
        public final int maxCount;
        private final int weight;

        public SpawnerData(EntityType<?> type, int weight, int minCount, int maxCount) {
            this.type = type;
            this.weight = weight;
            this.minCount = minCount;
            this.maxCount = maxCount;
        }

        // The game returns a Weight object; the stand-in gives the plain number.
        public int getWeight() {
            return weight;
        }
    }
}
