// Stand-in for Minecraft's net.minecraft.client.Minecraft (not the game): the client singleton holding the local player, client level, open screen, options, font and a 480 x 270 GUI window.
package net.minecraft.client;

import javax.annotation.Nullable;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static Minecraft instance;

    @Nullable
    public LocalPlayer player;
    @Nullable
    public ClientLevel level;
    @Nullable
    public Screen screen;
    public final Options options = new Options();
    public final Font font = new Font();
    public final KeyboardHandler keyboardHandler = new KeyboardHandler(this);
    private final Window window = new Window(1920, 1080, 4.0);

    private Minecraft() {}

    public static synchronized Minecraft getInstance() {
        if (instance == null) {
            instance = new Minecraft();
        }
        return instance;
    }

    // The old screen is told it is removed; a new one gets the GUI-scaled window size and runs init().
    public void setScreen(@Nullable Screen guiScreen) {
        Screen old = this.screen;
        if (old != null && guiScreen != old) {
            old.removed();
        }
        // A null screen stays null here, while the game opens the title screen when no level is
        // loaded.
        this.screen = guiScreen;
        if (guiScreen != null) {
            KeyMapping.releaseAll();
            guiScreen.init(this, this.window.getGuiScaledWidth(), this.window.getGuiScaledHeight());
        }
    }

    public Window getWindow() {
        return this.window;
    }
}
