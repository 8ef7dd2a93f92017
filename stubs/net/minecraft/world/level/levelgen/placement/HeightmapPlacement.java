// Stand-in for Minecraft's net.minecraft.world.level.levelgen.placement.HeightmapPlacement (not the game): moves the position up or down to the heightmap's surface.
package net.minecraft.world.level.levelgen.placement;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.level.levelgen.Heightmap;

public class HeightmapPlacement extends PlacementModifier {
    private final Heightmap.Types heightmap;

    private HeightmapPlacement(Heightmap.Types heightmap) {
        this.heightmap = heightmap;
    }

    public static HeightmapPlacement onHeightmap(Heightmap.Types heightmap) {
        return new HeightmapPlacement(heightmap);
    }

    @Override
    public Map<String, Object> toJson() {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("type", "minecraft:heightmap");
        json.put("heightmap", heightmap.name());
        return json;
    }
}
