/*
 * Declares tag keys for blocks and items in the "bendingworld" namespace; a key only names a tag,
 * so which blocks or items belong to it comes from tag data files, and game code tests membership
 * against these keys.
 */
package org.lanlalio.bendingworld.util;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class ModTags {
    public static class Blocks {
        public static final TagKey<Block> EARTH_BENDABLE = createTag("earth_bendable");
        public static final TagKey<Block> METEORITE_REPLACEABLE = createTag("meteorite_replaceable");

        public static final TagKey<Block> EARTH_BENDABLE_DIGGABLE = createTag("earth_bendable_diggable");

        /**
         * Each nested class has its own helper because block and item tag keys need different
         * registry types.
         */
        private static TagKey<Block> createTag(String name) {
            return BlockTags.create(ResourceLocation.fromNamespaceAndPath("bendingworld", name));
        }
    }

    public static class Items {
        public static final TagKey<Item> TRANSFORMABLE_ITEMS = createTag("transformable_items");

        private static TagKey<Item> createTag(String name) {
            return ItemTags.create(ResourceLocation.fromNamespaceAndPath("bendingworld", name));
        }
    }
}
