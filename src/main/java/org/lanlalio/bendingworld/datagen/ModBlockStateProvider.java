/*
 * Generates the blockstate, block model and item model JSON for the mod's blocks during data
 * generation. The provider calls registerStatesAndModels, which sends each block through a helper.
 * Each helper picks a model shape, such as a full cube, crossed planes or a leaves parent, and
 * binds it to the block's blockstate, and for some helpers to an item model too.
 */
package org.lanlalio.bendingworld.datagen;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.client.model.generators.BlockStateProvider;
import net.neoforged.neoforge.client.model.generators.ModelFile;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.registries.DeferredBlock;

import org.lanlalio.bendingworld.block.ModBlocks;

public class ModBlockStateProvider extends BlockStateProvider {
    public ModBlockStateProvider(PackOutput output, ExistingFileHelper exFileHelper) {
        // Every generated file is written under the "bendingworld" namespace.
        super(output, "bendingworld", exFileHelper);
    }

    @Override
    protected void registerStatesAndModels() {
        // Each call writes a full-cube model textured on all six faces with the block's own
        // texture, a blockstate that points at it, and an item model that uses the same model. A
        // block added to ModBlocks gets no generated files until it is listed here.
        blockWithItem(ModBlocks.METEORITE_BLOCK);
        blockWithItem(ModBlocks.SPACE_METAL_BLOCK);
        blockWithItem(ModBlocks.POLISHED_CALCITE);

    }


    private void saplingBlock(DeferredBlock<Block> blockRegistryObject) {
        // Writes a cross model named after the block's registry path and sets the cutout render
        // type so transparent pixels are not drawn. simpleBlock writes only the blockstate, so no
        // item model comes out of this.
        simpleBlock(blockRegistryObject.get(), models().cross(BuiltInRegistries.BLOCK.getKey(blockRegistryObject.get()).getPath(), blockTexture(blockRegistryObject.get())).renderType("cutout"));
    }

    private void leavesBlock(DeferredBlock<Block> blockRegistryObject) {
        // Inherits the vanilla leaves parent model and fills its "all" texture slot with the
        // block's texture. Unlike saplingBlock, this also writes the item model.
        simpleBlockWithItem(blockRegistryObject.get(), models().singleTexture(BuiltInRegistries.BLOCK.getKey(blockRegistryObject.get()).getPath(),
                ResourceLocation.parse("minecraft:block/leaves"), "all", blockTexture(blockRegistryObject.get())).renderType("cutout"));
    }

    private void blockWithItem(DeferredBlock<?> deferredBlock) {
        simpleBlockWithItem(deferredBlock.get(), cubeAll(deferredBlock.get()));
    }

    private void blockItem(DeferredBlock<?> deferredBlock) {
        // Builds the item model's parent path from the block's registry id. The path is wrapped as
        // unchecked, so the generator does not check that the file exists.
        simpleBlockItem(deferredBlock.get(), new ModelFile.UncheckedModelFile("tutorialmod:block/" + deferredBlock.getId().getPath()));
    }

    /**
     * Adds a suffix to the path. For example, an id path "x" with appendix "_side" gives
     * "tutorialmod:block/x_side".
     */
    private void blockItem(DeferredBlock<?> deferredBlock, String appendix) {
        simpleBlockItem(deferredBlock.get(), new ModelFile.UncheckedModelFile("tutorialmod:block/"
                + deferredBlock.getId().getPath() + appendix));
    }
}
