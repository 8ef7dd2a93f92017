// Stand-in for Minecraft's net.minecraft.network.chat.Style (not the game): the text colour of a component (the only style the mod sets).
package net.minecraft.network.chat;

import java.util.Objects;

import javax.annotation.Nullable;

public class Style {
    public static final Style EMPTY = new Style(null);

    @Nullable
    private final TextColor color;

    private Style(@Nullable TextColor color) {
        this.color = color;
    }

    @Nullable
    public TextColor getColor() {
        return this.color;
    }

    public Style withColor(@Nullable TextColor color) {
        return new Style(color);
    }

    public Style withColor(int rgb) {
        return this.withColor(TextColor.fromRgb(rgb));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Style that && Objects.equals(this.color, that.color);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.color);
    }

    @Override
    public String toString() {
        return "Style{color=" + this.color + "}";
    }
}
