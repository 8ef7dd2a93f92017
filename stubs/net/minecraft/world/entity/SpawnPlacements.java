// Stand-in for Minecraft's net.minecraft.world.entity.SpawnPlacements (not the game): each type's placement,
// heightmap and spawn rule, as filled through NeoForge's RegisterSpawnPlacementsEvent.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;

public class SpawnPlacements {
    private static final Map<EntityType<?>, Data> DATA_BY_TYPE = new HashMap<>();

    // Host-facing (private in the game): what RegisterSpawnPlacementsEvent's register ends in.
    public static <T extends Entity> void register(EntityType<T> entityType, SpawnPlacementType placementType,
                                                   Heightmap.Types heightmapType, SpawnPredicate<T> predicate) {
        // Overwrites a repeat registration; the game throws on a duplicate type.
        DATA_BY_TYPE.put(entityType, new Data(heightmapType, placementType, predicate));
    }

    // Host-facing: whether a type has a placement registered.
    public static boolean hasPlacement(EntityType<?> entityType) {
        return DATA_BY_TYPE.containsKey(entityType);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Entity> boolean checkSpawnRules(EntityType<T> entityType, ServerLevelAccessor level,
                                                             MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        Data data = DATA_BY_TYPE.get(entityType);
        return data == null || ((SpawnPredicate<T>) data.predicate).test(entityType, level, spawnType, pos, random);
    }

    @FunctionalInterface
    public interface SpawnPredicate<T extends Entity> {
        boolean test(EntityType<T> entityType, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random);
    }

    record Data(Heightmap.Types heightMap, SpawnPlacementType placement, SpawnPredicate<?> predicate) {
    }
}
