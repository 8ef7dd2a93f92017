/*
 * Places a roughly spherical meteorite of the mod's meteorite block during world generation. A
 * radius is drawn and the sphere centre is sunk below the origin. If the origin is not empty, or
 * does not rest on one of a fixed set of ground blocks, nothing is placed. Otherwise the centre
 * block is set and every position within the radius that holds air or a listed natural block
 * becomes meteorite.
 */
package org.lanlalio.bendingworld.worldgen.feature;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

import org.lanlalio.bendingworld.block.ModBlocks;

public class MeteoriteFeature extends Feature<NoneFeatureConfiguration> {

    public MeteoriteFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.level();
        RandomSource random = context.random();

        // nextInt(3) gives 0 to 2, so the radius is 2, 3 or 4; it is drawn before the checks, so
        // the random source advances even when placement is rejected.
        int radius = 2 + random.nextInt(3);
        // Sinks the centre by two thirds of the radius, rounded down. Radius 2 gives 4/3 = 1,
        // radius 3 gives 2, and radius 4 gives 8/3 = 2, so the larger spheres rise further above
        // the ground.
        BlockPos pos = context.origin().below(Math.floorDiv(2 * radius, 3));

        // 检查顶面是否为空气
        if (!level.isEmptyBlock(context.origin())) {
            // Returning false reports that nothing was placed at this origin.
            return false;
        }

        // 检查下方方块是否为允许的地表方块，否则不生成
        BlockState blockBelow = level.getBlockState(context.origin().below());
        if (!blockBelow.is(Blocks.GRASS_BLOCK) && !blockBelow.is(Blocks.DIRT) && !blockBelow.is(Blocks.SNOW)
                && !blockBelow.is(Blocks.SAND) && !blockBelow.is( Blocks.SANDSTONE) && !blockBelow.is(Blocks.RED_SAND)
                && !blockBelow.is( Blocks.RED_SANDSTONE) && !blockBelow.is( Blocks.PODZOL)&& !blockBelow.is( Blocks.COARSE_DIRT)) {
            return false;
        }

        // UPDATE_CLIENTS sends the change to clients without block updates to neighbours, which is the
        // usual choice during world generation.
        level.setBlock(pos, ModBlocks.METEORITE_BLOCK.get().defaultBlockState(), Block.UPDATE_CLIENTS);

        // 放置一个大小可变的陨石，方块为陨石方块
        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    // Inclusive squared-distance test: with radius 2 the offset (2,0,0) counts,
                    // but (2,1,0) at 5 > 4 does not, which rounds the cube into a ball.
                    if (x * x + y * y + z * z <= radius * radius) {
                        BlockPos offset = pos.offset(x, y, z);
                        // Only air and common surface or stone blocks are replaced, so ores, water
                        // and other blocks stay inside the sphere. Stone is allowed here even
                        // though it is not accepted as ground below the origin.
                        if (level.getBlockState(offset).isAir() || level.getBlockState(offset).is(Blocks.GRASS_BLOCK) || level.getBlockState(offset).is(Blocks.DIRT) || level.getBlockState(offset).is(Blocks.SNOW)
                                || level.getBlockState(offset).is(Blocks.SAND) || level.getBlockState(offset).is( Blocks.SANDSTONE) || level.getBlockState(offset).is(Blocks.RED_SAND)
                                || level.getBlockState(offset).is( Blocks.RED_SANDSTONE) || level.getBlockState(offset).is( Blocks.STONE)|| level.getBlockState(offset).is( Blocks.PODZOL)|| level.getBlockState(offset).is( Blocks.COARSE_DIRT)) {
                            level.setBlock(offset, ModBlocks.METEORITE_BLOCK.get().defaultBlockState(), Block.UPDATE_CLIENTS);
                        }
                    }
                }
            }
        }

        // Reports success even when no sphere position was replaceable, because the centre block
        // is always set once the checks pass.
        return true;
    }
}
