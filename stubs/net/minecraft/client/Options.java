// Stand-in for Minecraft's net.minecraft.client.Options (not the game): the client options the mod reads (menu blur) and the registered key mappings.
package net.minecraft.client;

public class Options {
    /**
     * Empty here; the game lists all its key mappings.
     */
    public KeyMapping[] keyMappings = new KeyMapping[0];
    private final OptionInstance<Integer> menuBackgroundBlurriness =
            new OptionInstance<>("options.accessibility.menu_background_blurriness", 5);

    Options() {}

    public OptionInstance<Integer> menuBackgroundBlurriness() {
        return this.menuBackgroundBlurriness;
    }
}
