// Stand-in for Minecraft's net.minecraft.tags.BlockTags (not the game): block tag keys (create is public, as NeoForge makes it).
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> ICE = create(ResourceLocation.withDefaultNamespace("ice"));
    public static final TagKey<Block> SNOW = create(ResourceLocation.withDefaultNamespace("snow"));

    private BlockTags() {}

    public static TagKey<Block> create(ResourceLocation name) {
        return TagKey.create(Registries.BLOCK, name);
    }
}
