// Stand-in for NeoForge's net.neoforged.neoforge.client.model.generators.BlockModelProvider (not the game): makes block models under <modid>:block/ and keeps them to be written.
package net.neoforged.neoforge.client.model.generators;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public class BlockModelProvider {
    public static final String BLOCK_FOLDER = "block";
    protected final String modid;
    protected final ExistingFileHelper existingFileHelper;
    protected final Map<ResourceLocation, BlockModelBuilder> generatedModels = new LinkedHashMap<>();

    public BlockModelProvider(String modid, ExistingFileHelper existingFileHelper) {
        this.modid = modid;
        this.existingFileHelper = existingFileHelper;
    }

    // A plain name goes into this mod's block folder; a name with ':' or '/' is taken as it is.
    public BlockModelBuilder getBuilder(String path) {
        // A namespaced name without a '/' is kept as it is in this stub, while NeoForge also puts
        // it under block/ (ns:stone becomes ns:block/stone); the model is not recorded with the
        // ExistingFileHelper as generated either.
        ResourceLocation location = path.contains(":") ? ResourceLocation.parse(path)
                : ResourceLocation.fromNamespaceAndPath(modid, path.contains("/") ? path : BLOCK_FOLDER + "/" + path);
        return generatedModels.computeIfAbsent(location, l -> new BlockModelBuilder(l, existingFileHelper));
    }

    public BlockModelBuilder withExistingParent(String name, ResourceLocation parent) {
        return getBuilder(name).parent(new ModelFile.UncheckedModelFile(parent));
    }

    public BlockModelBuilder singleTexture(String name, ResourceLocation parent, String textureKey, ResourceLocation texture) {
        return withExistingParent(name, parent).texture(textureKey, texture);
    }

    public BlockModelBuilder cubeAll(String name, ResourceLocation texture) {
        return singleTexture(name, ResourceLocation.fromNamespaceAndPath("minecraft", BLOCK_FOLDER + "/cube_all"), "all", texture);
    }

    public BlockModelBuilder cross(String name, ResourceLocation cross) {
        return singleTexture(name, ResourceLocation.fromNamespaceAndPath("minecraft", BLOCK_FOLDER + "/cross"), "cross", cross);
    }
}
