// Stand-in for Minecraft's net.minecraft.world.level.levelgen.placement.RarityFilter (not the game): keeps the position with chance 1 in N.
package net.minecraft.world.level.levelgen.placement;

import java.util.LinkedHashMap;
import java.util.Map;

public class RarityFilter extends PlacementFilter {
    private final int chance;

    private RarityFilter(int chance) {
        this.chance = chance;
    }

    public static RarityFilter onAverageOnceEvery(int chance) {
        return new RarityFilter(chance);
    }

    @Override
    public Map<String, Object> toJson() {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("type", "minecraft:rarity_filter");
        json.put("chance", chance);
        return json;
    }
}
