// Stand-in for Mojang's com.mojang.blaze3d.platform.InputConstants (not the game): keys by type and GLFW code, one object per key.
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.Map;

public class InputConstants {
    public static Key getKey(int keyCode, int scanCode) {
        return keyCode == -1 ? Type.SCANCODE.getOrCreate(scanCode) : Type.KEYSYM.getOrCreate(keyCode);
    }

    public enum Type {
        KEYSYM("key.keyboard"),
        SCANCODE("scancode");

        private final String defaultPrefix;
        private final Map<Integer, Key> map = new HashMap<>();

        Type(String defaultPrefix) {
            this.defaultPrefix = defaultPrefix;
        }

        public Key getOrCreate(int keyCode) {
            return this.map.computeIfAbsent(keyCode, code -> {
                // Only digits and letters get readable names here; Minecraft also gives names to
                // other keys, such as key.keyboard.space, where this stub uses numbers.
                boolean printable = this == KEYSYM && (code >= '0' && code <= '9' || code >= 'A' && code <= 'Z');
                String name = code == -1 ? "key.keyboard.unknown"
                        : this.defaultPrefix + "." + (printable ? String.valueOf((char) Character.toLowerCase(code)) : code);
                return new Key(name);
            });
        }
    }

    public static final class Key {
        private final String name;

        private Key(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return this.name;
        }
    }
}
