// Stand-in for Minecraft's net.minecraft.sounds.SoundSource (not the game): the volume category of a sound.
package net.minecraft.sounds;

public enum SoundSource {
    BLOCKS("block"),
    NEUTRAL("neutral"), PLAYERS("player"), AMBIENT("ambient");

    private final String name;

    SoundSource(String name) {
        this.name = name;
    }

    public String getName() { return name; }
}
