// Stand-in for NeoForge's net.neoforged.neoforge.client.model.generators.BlockStateProvider (not the game): collects block states, block models and block item models and writes them as JSON under assets/<modid>/.
package net.neoforged.neoforge.client.model.generators;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public abstract class BlockStateProvider implements DataProvider {
    private final PackOutput output;
    private final String modid;
    private final BlockModelProvider blockModels;
    private final Map<ResourceLocation, Object> blockStates = new LinkedHashMap<>();
    private final Map<ResourceLocation, Object> itemModels = new LinkedHashMap<>();

    public BlockStateProvider(PackOutput output, String modid, ExistingFileHelper exFileHelper) {
        this.output = output;
        this.modid = modid;
        this.blockModels = new BlockModelProvider(modid, exFileHelper);
    }

    protected abstract void registerStatesAndModels();

    public BlockModelProvider models() {
        return blockModels;
    }

    private ResourceLocation key(Block block) {
        return BuiltInRegistries.BLOCK.getKey(block);
    }

    private String name(Block block) {
        return key(block).getPath();
    }

    public ResourceLocation blockTexture(Block block) {
        ResourceLocation name = key(block);
        return ResourceLocation.fromNamespaceAndPath(name.getNamespace(), BlockModelProvider.BLOCK_FOLDER + "/" + name.getPath());
    }

    public ModelFile cubeAll(Block block) {
        return models().cubeAll(name(block), blockTexture(block));
    }

    // One variant for every state of the block, showing the given model.
    public void simpleBlock(Block block, ModelFile model) {
        Map<String, Object> variant = new LinkedHashMap<>();
        variant.put("model", model.getLocation().toString());
        Map<String, Object> variants = new LinkedHashMap<>();
        variants.put("", variant);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("variants", variants);
        blockStates.put(key(block), json);
    }

    public void simpleBlockItem(Block block, ModelFile model) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("parent", model.getLocation().toString());
        itemModels.put(key(block), json);
    }

    public void simpleBlockWithItem(Block block, ModelFile model) {
        simpleBlock(block, model);
        simpleBlockItem(block, model);
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        registerStatesAndModels();
        PackOutput.PathProvider states = output.createPathProvider(PackOutput.Target.RESOURCE_PACK, "blockstates");
        PackOutput.PathProvider models = output.createPathProvider(PackOutput.Target.RESOURCE_PACK, "models");
        List<CompletableFuture<?>> writes = new ArrayList<>();
        blockModels.generatedModels.forEach((location, builder) ->
                writes.add(DataProvider.saveStable(cache, builder.toJson(), models.json(location))));
        // The item model is named by the block's own namespace here. NeoForge's simpleBlockItem
        // uses this provider's mod id, which differs for another mod's block.
        itemModels.forEach((block, json) -> writes.add(DataProvider.saveStable(cache, json,
                models.json(ResourceLocation.fromNamespaceAndPath(block.getNamespace(), "item/" + block.getPath())))));
        blockStates.forEach((block, json) -> writes.add(DataProvider.saveStable(cache, json, states.json(block))));
        return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
    }

    @Override
    public String getName() {
        return "Block States: " + modid;
    }
}
