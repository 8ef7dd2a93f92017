// Stand-in for Minecraft's net.minecraft.client.renderer.entity.EntityRenderers (not the game): the renderer provider registered for each entity type; the host renders an entity through it.
package net.minecraft.client.renderer.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderers {
    private static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new LinkedHashMap<>();

    public static <T extends Entity> void register(EntityType<? extends T> entityType, EntityRendererProvider<T> provider) {
        PROVIDERS.put(entityType, provider);
    }

    public static Map<EntityType<?>, EntityRenderer<?>> createEntityRenderers(EntityRendererProvider.Context context) {
        Map<EntityType<?>, EntityRenderer<?>> renderers = new LinkedHashMap<>();
        // A provider that throws escapes unwrapped here; Minecraft rethrows it as an
        // IllegalArgumentException naming the entity type.
        PROVIDERS.forEach((type, provider) -> renderers.put(type, provider.create(context)));
        return renderers;
    }

    /**
     * Stand-in host entry: makes the renderer registered for the entity's type (baking its layers),
     * renders the entity once into a counting buffer, records a "draw" event and returns the number
     * of cubes drawn; -1 when no renderer is registered for the type.
     */
    @SuppressWarnings("unchecked")
    public static int renderCounting(Entity entity) {
        EntityRendererProvider<?> provider = PROVIDERS.get(entity.getType());
        String name = String.valueOf(BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()));
        if (provider == null) {
            standin.Log.event("draw", name + " #" + entity.getId() + ": no renderer");
            return -1;
        }
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(new EntityModelSet(), new ItemRenderer());
        EntityRenderer<Entity> renderer = (EntityRenderer<Entity>) provider.create(context);
        int[] vertices = {0};
        Set<String> renderTypes = new TreeSet<>();
        VertexConsumer counter = new VertexConsumer() {
            @Override
            public VertexConsumer addVertex(float x, float y, float z) {
                vertices[0]++;
                return this;
            }
        };
        renderer.render(entity, entity.getYRot(), 1.0F, new PoseStack(), renderType -> {
            renderTypes.add(String.valueOf(renderType));
            return counter;
        }, 0xF000F0);
        int cubes = vertices[0] / 24;
        standin.Log.event("draw", name + " #" + entity.getId() + ": " + cubes + " cubes"
                + (renderTypes.isEmpty() ? "" : " " + String.join(", ", renderTypes)));
        return cubes;
    }
}
