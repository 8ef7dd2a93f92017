// Stand-in for Minecraft's net.minecraft.client.model.geom.LayerDefinitions (not the game): the layer definitions registered through NeoForge's RegisterLayerDefinitions.
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.model.geom.builders.LayerDefinition;

public class LayerDefinitions {
    private static final Map<ModelLayerLocation, Supplier<LayerDefinition>> REGISTERED = new LinkedHashMap<>();

    /** Stand-in hook (NeoForge's ClientHooks does this in the game): keeps a registered layer. */
    public static void register(ModelLayerLocation location, Supplier<LayerDefinition> supplier) {
        REGISTERED.put(location, supplier);
    }

    public static Map<ModelLayerLocation, LayerDefinition> createRoots() {
        Map<ModelLayerLocation, LayerDefinition> roots = new HashMap<>();
        REGISTERED.forEach((location, supplier) -> roots.put(location, supplier.get()));
        return roots;
    }
}
