// Stand-in for Minecraft's net.minecraft.client.KeyMapping (not the game): a named key binding that counts presses for consumeClick() (NeoForge's conflict context decides when it listens).
package net.minecraft.client;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.blaze3d.platform.InputConstants;

import net.neoforged.neoforge.client.settings.IKeyConflictContext;

public class KeyMapping {
    private static final Map<String, KeyMapping> ALL = new LinkedHashMap<>();

    private final String category;
    private final IKeyConflictContext keyConflictContext;
    private InputConstants.Key key;
    private int clickCount;

    public KeyMapping(String description, IKeyConflictContext keyConflictContext, InputConstants.Key keyCode, String category) {
        this.keyConflictContext = keyConflictContext;
        this.key = keyCode;
        this.category = category;
        ALL.put(description, this);
    }

    // A press of the key counts a click on each mapping bound to it whose context is active.
    public static void click(InputConstants.Key key) {
        for (KeyMapping mapping : ALL.values()) {
            if (mapping.key.equals(key) && mapping.keyConflictContext.isActive()) {
                ++mapping.clickCount;
            }
        }
    }

    public static void releaseAll() {
        for (KeyMapping mapping : ALL.values()) {
            mapping.clickCount = 0;
        }
    }

    public boolean consumeClick() {
        if (this.clickCount == 0) {
            return false;
        }
        --this.clickCount;
        return true;
    }
}
