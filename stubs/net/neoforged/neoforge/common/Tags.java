// Stand-in for NeoForge's net.neoforged.neoforge.common.Tags (not NeoForge): NeoForge's common tag keys used.
package net.neoforged.neoforge.common;

import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class Tags {
    public static class Blocks {
        public static final TagKey<Block> NEEDS_GOLD_TOOL = BlockTags.create(ResourceLocation.fromNamespaceAndPath("neoforge", "needs_gold_tool"));
    }
}
