// Stand-in for Minecraft's net.minecraft.core.Direction (not the game): the six block faces with their normals.
package net.minecraft.core;

/**
 * The six block faces, each with its unit step along x, y and z.
 */
public enum Direction {
    DOWN("down", 0, -1, 0),
    UP("up", 0, 1, 0),
    NORTH("north", 0, 0, -1),
    SOUTH("south", 0, 0, 1),
    WEST("west", -1, 0, 0),
    EAST("east", 1, 0, 0);

    private final String name;
    private final Vec3i normal;

    Direction(String name, int x, int y, int z) {
        this.name = name;
        this.normal = new Vec3i(x, y, z);
    }

    public static Direction byName(String name) {
        for (Direction d : values()) if (d.name.equalsIgnoreCase(name)) return d;
        return null;
    }

    public int getStepX() { return normal.getX(); }
    public int getStepY() { return normal.getY(); }
    public int getStepZ() { return normal.getZ(); }

    @Override
    public String toString() { return name; }
}
