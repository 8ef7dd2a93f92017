// Stand-in for Minecraft's net.minecraft.world.level.block.Blocks (not the game): the vanilla blocks used, registered by name.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

/**
 * Unlike the game's Blocks, each entry here is a plain Block, so sand and gravel do not fall, fire
 * does not spread, liquids do not flow and there are no map colours.
 */
public class Blocks {
    public static final Block AIR = register("air", Properties.of().replaceable().noCollission().air());
    public static final Block STONE = register("stone", Properties.of().requiresCorrectToolForDrops().strength(1.5F, 6.0F));
    public static final Block COBBLESTONE = register("cobblestone", Properties.of().requiresCorrectToolForDrops().strength(2.0F, 6.0F));
    public static final Block BASALT = register("basalt", Properties.of().requiresCorrectToolForDrops().strength(1.25F, 4.2F));
    public static final Block CALCITE = register("calcite", Properties.of().sound(SoundType.CALCITE).requiresCorrectToolForDrops().strength(0.75F));
    public static final Block IRON_BLOCK = register("iron_block", Properties.of().requiresCorrectToolForDrops().strength(5.0F, 6.0F).sound(SoundType.METAL));
    public static final Block GRASS_BLOCK = register("grass_block", Properties.of().strength(0.6F).sound(SoundType.GRASS));
    public static final Block DIRT = register("dirt", Properties.of().strength(0.5F).sound(SoundType.GRAVEL));
    public static final Block COARSE_DIRT = register("coarse_dirt", Properties.of().strength(0.5F).sound(SoundType.GRAVEL));
    public static final Block PODZOL = register("podzol", Properties.of().strength(0.5F).sound(SoundType.GRAVEL));
    public static final Block SAND = register("sand", Properties.of().strength(0.5F).sound(SoundType.SAND));
    public static final Block RED_SAND = register("red_sand", Properties.of().strength(0.5F).sound(SoundType.SAND));
    public static final Block GRAVEL = register("gravel", Properties.of().strength(0.6F).sound(SoundType.GRAVEL));
    public static final Block SANDSTONE = register("sandstone", Properties.of().requiresCorrectToolForDrops().strength(0.8F));
    public static final Block RED_SANDSTONE = register("red_sandstone", Properties.of().requiresCorrectToolForDrops().strength(0.8F));
    public static final Block WATER = register("water", Properties.of().replaceable().noCollission().strength(100.0F).liquid());
    public static final Block LAVA = register("lava", Properties.of().replaceable().noCollission().strength(100.0F).liquid().lightLevel(state -> 15));
    /**
     * The game gives fire the wool sound type, but this stub uses wood.
     */
    public static final Block FIRE = register("fire", Properties.of().replaceable().noCollission().instabreak().lightLevel(state -> 15).sound(SoundType.WOOD));
    public static final Block LIGHT = register("light", Properties.of().replaceable().noCollission().strength(-1.0F, 3600000.8F).lightLevel(state -> 15));
    /**
     * Ice here is not slippery, while the game's ice, packed ice and blue ice set a friction above
     * the default.
     */
    public static final Block ICE = register("ice", Properties.of().strength(0.5F).noOcclusion().sound(SoundType.GLASS));
    public static final Block PACKED_ICE = register("packed_ice", Properties.of().strength(0.5F).sound(SoundType.GLASS));
    public static final Block BLUE_ICE = register("blue_ice", Properties.of().strength(2.8F).sound(SoundType.GLASS));
    public static final Block SNOW = register("snow", Properties.of().replaceable().strength(0.1F).sound(SoundType.SNOW));
    public static final Block SNOW_BLOCK = register("snow_block", Properties.of().requiresCorrectToolForDrops().strength(0.2F).sound(SoundType.SNOW));

    private static Block register(String name, Properties properties) {
        return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(name), new Block(properties));
    }
}
