// Stand-in for Minecraft's net.minecraft.core.particles.DustParticleOptions (not the game): coloured dust particles.
package net.minecraft.core.particles;

import org.joml.Vector3f;

/**
 * Stores the scale as given; the game clamps it to between 0.01 and 4.
 */
public class DustParticleOptions implements ParticleOptions {
    private final Vector3f color;
    private final float scale;

    public DustParticleOptions(Vector3f color, float scale) {
        this.color = color;
        this.scale = scale;
    }

    @Override
    public ParticleType<DustParticleOptions> getType() { return ParticleTypes.DUST; }

    @Override
    public String toString() { return getType() + "[" + color.x() + " " + color.y() + " " + color.z() + " " + scale + "]"; }
}
