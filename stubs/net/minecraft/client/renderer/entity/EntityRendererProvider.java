// Stand-in for Minecraft's net.minecraft.client.renderer.entity.EntityRendererProvider (not the game): makes an entity renderer from a context that bakes model layers.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    class Context {
        private final EntityModelSet modelSet;
        private final ItemRenderer itemRenderer;

        /** Stand-in constructor: the host makes a context from the registered layers. */
        public Context(EntityModelSet modelSet, ItemRenderer itemRenderer) {
            this.modelSet = modelSet;
            this.itemRenderer = itemRenderer;
        }

        public ModelPart bakeLayer(ModelLayerLocation layer) {
            return modelSet.bakeLayer(layer);
        }
    }
}
