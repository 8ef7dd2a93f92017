/*
 * Places the meteorite feature into the Host world, runs data generation into a temporary folder
 * and renders every entity type, then checks the blocks, files and drawn cubes that result. Each
 * placement gets a random source seeded from its position, so reruns see the same random numbers
 * for that position.
 */
package org.lanlalio.bendingworld;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.IntStream;

import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lanlalio.bendingworld.block.ModBlocks;
import org.lanlalio.bendingworld.entity.ModEntities;
import standin.Host;
import standin.Log;
import standin.Worldgen;

class WorldTest {
    @BeforeEach
    void world() {
        Log.print = false;
        Host.newWorld();
    }

    static boolean place(int x, int y, int z) {
        // The seed is x * 31 + z, for example 3 * 31 + 6 = 99 for (3, 5, 6); y plays no part in
        // it.
        return Worldgen.placeFeature(ResourceLocation.parse("bendingworld:meteorite"), Host.serverLevel, new BlockPos(x, y, z), RandomSource.create(x * 31L + z));
    }

    static Set<BlockPos> meteorite() {
        // A copy of the world map's keys, so removeIf never edits the world itself.
        Set<BlockPos> found = new HashSet<>(Host.world.blocks.keySet());
        found.removeIf(p -> !Host.world.blocks.get(p).is(ModBlocks.METEORITE_BLOCK.get()));
        return found;
    }

    @Test
    void meteoriteOnGrassIsABallSunkIntoTheGround() {
        assertTrue(place(0, 5, 0));
        Set<BlockPos> found = meteorite();
        assertTrue(IntStream.rangeClosed(2, 4).anyMatch(r -> {
            Set<BlockPos> ball = new HashSet<>();
            // The centre sinks by 2r/3 in integer division: r = 2 puts it at y 4, and r = 3 and r
            // = 4 both put it at y 3.
            BlockPos c = new BlockPos(0, 5 - 2 * r / 3, 0);
            // Every position within squared distance r² of the centre; immutable is needed because
            // betweenClosed reuses one mutable position.
            BlockPos.betweenClosed(c.offset(-r, -r, -r), c.offset(r, r, r)).forEach(p -> { if (p.distSqr(c) <= r * r) ball.add(p.immutable()); });
            // The meteorite blocks must form exactly one such ball, with none missing and none
            // extra.
            return ball.equals(found);
        }), found.toString());
    }

    @Test
    void meteoriteRefusesGroundThatIsNotSurfaceGround() {
        // Stone directly under (9, 5, 9) must make that placement fail.
        Host.serverLevel.setBlockAndUpdate(new BlockPos(9, 4, 9), Blocks.STONE.defaultBlockState());
        assertFalse(place(9, 5, 9));
        assertFalse(place(6, 5, 6));
        assertFalse(place(0, 4, 0));
        // Failed placements must leave no meteorite block behind.
        assertTrue(meteorite().isEmpty());
        assertTrue(place(3, 5, 6));
        assertTrue(Host.block(4, 4, 6).is(ModBlocks.METEORITE_BLOCK.get()));
        // After the placement, (4, 4, 6) must be meteorite while (5, 4, 6) must still hold water.
        assertTrue(Host.block(5, 4, 6).is(Blocks.WATER));
    }

    @Test
    void dataRunWritesBlockStatesModelsAndDatapackEntries(@TempDir Path dir) throws Exception {
        Worldgen.runDataGeneration(Host.modBus, dir);
        Path a = dir.resolve("assets/bendingworld"), data = dir.resolve("data/bendingworld");
        for (String b : new String[] {"meteorite_block", "space_metal_block", "polished_calcite"}) {
            // Each block's blockstate must name its own block model, that model must use cube_all,
            // and an item model must exist.
            assertTrue(Files.readString(a.resolve("blockstates/" + b + ".json")).contains("bendingworld:block/" + b));
            assertTrue(Files.readString(a.resolve("models/block/" + b + ".json")).contains("block/cube_all"));
            assertTrue(Files.exists(a.resolve("models/item/" + b + ".json")));
        }
        assertTrue(Files.readString(data.resolve("worldgen/configured_feature/meteorite.json")).contains("\"bendingworld:meteorite\""));
        assertTrue(Files.readString(data.resolve("worldgen/placed_feature/meteorite_placed.json")).contains("minecraft:heightmap"));
        assertTrue(Files.readString(data.resolve("neoforge/biome_modifier/add_meteorite.json")).contains("bendingworld:meteorite_placed"));
        // Files.list holds a directory handle until it is closed, hence the try-with-resources;
        // the folder must hold exactly 6 modifiers.
        try (var files = Files.list(data.resolve("neoforge/biome_modifier"))) {
            assertEquals(6, files.count());
        }
    }

    @Test
    void everyEntityTypeRendersItsModel() {
        ModEntities.ENTITY_TYPES.getEntries().forEach(t -> {
            Entity e = t.get().create(Host.serverLevel);
            e.setPos(2, 5, 2);
            Host.serverLevel.addFreshEntity(e);
            int cubes = EntityRenderers.renderCounting(e);
            // Every type must draw at least one cube, except CUSTOM_MARKER, which may also draw
            // none.
            assertTrue(cubes > 0 || cubes == 0 && t.get() == ModEntities.CUSTOM_MARKER.get(), t.getId() + " drew " + cubes);
        });
    }
}
