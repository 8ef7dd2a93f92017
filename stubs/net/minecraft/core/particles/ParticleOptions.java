// Stand-in for Minecraft's net.minecraft.core.particles.ParticleOptions (not the game): a particle kind with its options.
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> getType();
}
