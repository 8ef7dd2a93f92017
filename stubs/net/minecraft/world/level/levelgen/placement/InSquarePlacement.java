// Stand-in for Minecraft's net.minecraft.world.level.levelgen.placement.InSquarePlacement (not the game): moves the position to a random column of its 16x16 square.
package net.minecraft.world.level.levelgen.placement;

import java.util.LinkedHashMap;
import java.util.Map;

public class InSquarePlacement extends PlacementModifier {
    private static final InSquarePlacement INSTANCE = new InSquarePlacement();

    public static InSquarePlacement spread() {
        return INSTANCE;
    }

    @Override
    public Map<String, Object> toJson() {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("type", "minecraft:in_square");
        return json;
    }
}
