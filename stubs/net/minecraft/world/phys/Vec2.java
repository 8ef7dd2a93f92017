// Stand-in for Minecraft's net.minecraft.world.phys.Vec2 (not the game): an immutable float pair.
package net.minecraft.world.phys;

public class Vec2 {
    public final float x;
    public final float y;

    public Vec2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Vec2 add(Vec2 other) { return new Vec2(x + other.x, y + other.y); }

    @Override
    public boolean equals(Object o) {
        return o instanceof Vec2 v && v.x == x && v.y == y;
    }

    @Override
    public int hashCode() { return Float.hashCode(x) * 31 + Float.hashCode(y); }

    @Override
    public String toString() { return "(" + x + ", " + y + ")"; }
}
