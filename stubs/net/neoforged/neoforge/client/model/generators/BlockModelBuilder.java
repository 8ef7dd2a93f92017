// Stand-in for NeoForge's net.neoforged.neoforge.client.model.generators.BlockModelBuilder (not the game): a block model being built (parent, textures, render type) and its JSON.
package net.neoforged.neoforge.client.model.generators;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public class BlockModelBuilder extends ModelFile {
    private ModelFile parent;
    private final Map<String, String> textures = new LinkedHashMap<>();
    private ResourceLocation renderType;

    public BlockModelBuilder(ResourceLocation outputLocation, ExistingFileHelper existingFileHelper) {
        // The ExistingFileHelper is ignored in this stub, so texture() never checks that a texture
        // exists; NeoForge's ModelBuilder throws when the helper cannot find the texture.
        super(outputLocation);
    }

    public BlockModelBuilder parent(ModelFile parent) {
        this.parent = parent;
        return this;
    }

    public BlockModelBuilder texture(String key, ResourceLocation texture) {
        textures.put(key, texture.toString());
        return this;
    }

    public BlockModelBuilder renderType(String renderType) {
        this.renderType = ResourceLocation.parse(renderType);
        return this;
    }

    public Map<String, Object> toJson() {
        Map<String, Object> json = new LinkedHashMap<>();
        if (parent != null) json.put("parent", parent.getLocation().toString());
        if (renderType != null) json.put("render_type", renderType.toString());
        if (!textures.isEmpty()) json.put("textures", new LinkedHashMap<>(textures));
        return json;
    }
}
