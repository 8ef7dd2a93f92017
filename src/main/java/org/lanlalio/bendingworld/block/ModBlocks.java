package org.lanlalio.bendingworld.block;

import java.util.function.Supplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.lanlalio.bendingworld.item.ModItems;

/**
 * The mod's blocks; each one also gets a block item of the same name in ModItems.ITEMS, so it can be
 * held and placed.
 */
public class ModBlocks {
  public static final DeferredRegister.Blocks BLOCKS =
    DeferredRegister.createBlocks("bendingworld");

  /**
   * Placed by the meteorite feature; as hard as it is heavy, and only mined with the right tool.
   */
  public static final DeferredBlock<Block> METEORITE_BLOCK = registerBlock("meteorite_block",
    () -> new Block(BlockBehaviour.Properties.of().strength(4f).requiresCorrectToolForDrops().sound(SoundType.STONE)));
  /**
   * ofFullCopy takes over all of iron block's properties, including hardness, sound and tool
   * requirement.
   */
  public static final DeferredBlock<Block> SPACE_METAL_BLOCK = registerBlock("space_metal_block",
    () -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.IRON_BLOCK)));
  public static final DeferredBlock<Block> POLISHED_CALCITE = registerBlock("polished_calcite",
    () -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.CALCITE)));
  /**
   * The statue is not a full cube, so it does not hide the faces of the blocks around it.
   */
  public static final DeferredBlock<Block> AIRBENDER_STATUE = registerBlock("airbender_statue",
    () -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.CALCITE).noOcclusion()));

  /**
   * Registers the block and, under the same name, its block item.
   */
  private static <T extends Block> DeferredBlock<T> registerBlock(String name, Supplier<T> block) {
    // The block item is registered in the same call, so every block listed here is also an item.
    DeferredBlock<T> toReturn = BLOCKS.register(name, block);
    registerBlockItem(name, toReturn);
    return toReturn;
  }

  private static <T extends Block> void registerBlockItem(String name, DeferredBlock<T> block) {
    // block.get() runs inside the supplier, at item registration, which comes after block
    // registration. Calling it earlier would fail because the block would not exist yet.
    ModItems.ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties()));
  }

  /**
   * Must be called on the mod event bus during construction.
   */
  public static void register(IEventBus eventBus) {
    BLOCKS.register(eventBus);
  }
}
