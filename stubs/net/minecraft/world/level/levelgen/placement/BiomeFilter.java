// Stand-in for Minecraft's net.minecraft.world.level.levelgen.placement.BiomeFilter (not the game): keeps positions whose biome has the feature.
package net.minecraft.world.level.levelgen.placement;

import java.util.LinkedHashMap;
import java.util.Map;

public class BiomeFilter extends PlacementFilter {
    private static final BiomeFilter INSTANCE = new BiomeFilter();

    public static BiomeFilter biome() {
        return INSTANCE;
    }

    @Override
    public Map<String, Object> toJson() {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("type", "minecraft:biome");
        return json;
    }
}
