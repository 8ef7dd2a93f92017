// Stand-in for Minecraft's net.minecraft.world.level.levelgen.feature.Feature (not the game): a kind of world feature that places blocks from a context.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public abstract class Feature<FC extends FeatureConfiguration> {
    private final Codec<FC> configuredCodec;

    public Feature(Codec<FC> codec) {
        this.configuredCodec = codec;
    }

    public abstract boolean place(FeaturePlaceContext<FC> context);

    // Host-facing (the game's form also takes a ChunkGenerator): place with the given settings.
    public boolean place(FC config, WorldGenLevel level, RandomSource random, BlockPos origin) {
        return place(new FeaturePlaceContext<>(level, random, origin, config));
    }
}
