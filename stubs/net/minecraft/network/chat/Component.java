// Stand-in for Minecraft's net.minecraft.network.chat.Component (not the game): a piece of chat/GUI text; translatable text resolves through assets/<namespace>/lang/en_us.json on the classpath.
package net.minecraft.network.chat;

public interface Component extends FormattedText {
    Style getStyle();

    static MutableComponent empty() {
        return new MutableComponent("", false, new Object[0]);
    }

    static MutableComponent literal(String text) {
        return new MutableComponent(text, false, new Object[0]);
    }

    static MutableComponent translatable(String key) {
        return new MutableComponent(key, true, new Object[0]);
    }

}
