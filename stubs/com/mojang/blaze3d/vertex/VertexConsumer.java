// Stand-in for Minecraft's com.mojang.blaze3d.vertex.VertexConsumer (not the game): receives the vertices drawn.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
    VertexConsumer addVertex(float x, float y, float z);

    /**
     * Keeps only the position; Minecraft's also sets colour, UV, overlay, light and normal.
     */
    default void addVertex(float x, float y, float z, int color, float u, float v, int packedOverlay,
                           int packedLight, float normalX, float normalY, float normalZ) {
        addVertex(x, y, z);
    }
}
