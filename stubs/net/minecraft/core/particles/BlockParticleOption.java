// Stand-in for Minecraft's net.minecraft.core.particles.BlockParticleOption (not the game): block-textured particles.
package net.minecraft.core.particles;

import net.minecraft.world.level.block.state.BlockState;

/**
 * Pairs a particle type with the block state it shows.
 */
public class BlockParticleOption implements ParticleOptions {
    private final ParticleType<BlockParticleOption> type;
    private final BlockState state;

    public BlockParticleOption(ParticleType<BlockParticleOption> type, BlockState state) {
        this.type = type;
        this.state = state;
    }

    @Override
    public ParticleType<BlockParticleOption> getType() { return type; }

    @Override
    public String toString() { return type + "[" + net.minecraft.core.registries.BuiltInRegistries.BLOCK.getKey(state.getBlock()) + "]"; }
}
