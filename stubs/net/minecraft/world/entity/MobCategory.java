// Stand-in for Minecraft's net.minecraft.world.entity.MobCategory (not the game): spawn categories and their caps.
package net.minecraft.world.entity;

public enum MobCategory {
    CREATURE("creature", 10, true),
    MISC("misc", -1, true);

    private final String name;
    private final int max;
    private final boolean isFriendly;

    MobCategory(String name, int max, boolean isFriendly) {
        this.name = name;
        this.max = max;
        this.isFriendly = isFriendly;
    }

}
