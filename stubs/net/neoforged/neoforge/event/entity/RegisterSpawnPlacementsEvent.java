// Stand-in for NeoForge's net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent (not NeoForge):
// posted once on the mod bus; mods give entity types their spawn placement type, heightmap and spawn
// predicate, which end in SpawnPlacements.
package net.neoforged.neoforge.event.entity;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacementType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.Event;

public class RegisterSpawnPlacementsEvent extends Event {
    private final Map<EntityType<?>, Placement<?>> placements = new HashMap<>();

    /** Host-facing: the host posts one of these once on the mod bus. */
    public RegisterSpawnPlacementsEvent() {
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> void register(EntityType<T> entityType, @Nullable SpawnPlacementType placementType,
            @Nullable Heightmap.Types heightmap, SpawnPlacements.SpawnPredicate<T> predicate, Operation operation) {
        Placement<T> existing = (Placement<T>) placements.get(entityType);
        Placement<T> placement;
        if (existing == null || operation == Operation.REPLACE) {
            if (placementType == null || heightmap == null)
                throw new IllegalStateException("A spawn placement type and heightmap are needed to set the placement of " + entityType);
            placement = new Placement<>(placementType, heightmap, predicate);
        } else {
            SpawnPlacements.SpawnPredicate<T> before = existing.predicate();
            SpawnPlacements.SpawnPredicate<T> merged = operation == Operation.AND
                    ? (type, level, reason, pos, random) -> before.test(type, level, reason, pos, random) && predicate.test(type, level, reason, pos, random)
                    : (type, level, reason, pos, random) -> before.test(type, level, reason, pos, random) || predicate.test(type, level, reason, pos, random);
            placement = new Placement<>(placementType != null ? placementType : existing.type(),
                    heightmap != null ? heightmap : existing.heightmap(), merged);
        }
        placements.put(entityType, placement);
        SpawnPlacements.register(entityType, placement.type(), placement.heightmap(), placement.predicate());
    }

    /**
     * NeoForge also has OR; with only these two, merging always ANDs.
     */
    public enum Operation {
        /** The given predicate replaces any other. */
        REPLACE,
        /** Spawning needs the earlier predicate and this one. */
        AND
    }

    private record Placement<T extends Entity>(SpawnPlacementType type, Heightmap.Types heightmap, SpawnPlacements.SpawnPredicate<T> predicate) {
    }
}
