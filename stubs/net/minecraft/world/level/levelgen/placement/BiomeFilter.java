// Stand-in for Minecraft's net.minecraft.world.level.levelgen.placement.BiomeFilter (not the game): keeps positions whose biome has the feature; the stand-in world is one biome that has it.
package net.minecraft.world.level.levelgen.placement;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;

public class BiomeFilter extends PlacementFilter {
    private static final BiomeFilter INSTANCE = new BiomeFilter();

    public static BiomeFilter biome() {
        return INSTANCE;
    }

    @Override
    protected boolean shouldPlace(PlacementContext context, RandomSource random, BlockPos pos) {
        return true;
    }

    @Override
    public Map<String, Object> toJson() {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("type", "minecraft:biome");
        return json;
    }
}
