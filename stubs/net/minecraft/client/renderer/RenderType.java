// Stand-in for Minecraft's net.minecraft.client.renderer.RenderType (not the game): names how a texture is drawn.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public class RenderType {
    private final String name;
    private final ResourceLocation texture;

    private RenderType(String name, ResourceLocation texture) {
        this.name = name;
        this.texture = texture;
    }

    /**
     * Each call makes a new object here; the game caches one per texture and returns that same
     * instance.
     */
    public static RenderType entityCutout(ResourceLocation location) {
        return new RenderType("entity_cutout", location);
    }

    public static RenderType entityCutoutNoCull(ResourceLocation location) {
        return new RenderType("entity_cutout_no_cull", location);
    }

    public static RenderType entityTranslucent(ResourceLocation location) {
        return new RenderType("entity_translucent", location);
    }

    public static RenderType entityTranslucentCull(ResourceLocation location) {
        return new RenderType("entity_translucent_cull", location);
    }

    public static RenderType outline(ResourceLocation location) {
        return new RenderType("outline", location);
    }

    @Override
    public String toString() {
        return name + "(" + texture + ")";
    }
}
