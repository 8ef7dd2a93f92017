// Stand-in for Minecraft's net.minecraft.network.chat.MutableComponent (not the game): literal or translatable text with a style and appended siblings.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%])");

    private final String text;
    private final boolean translatable;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    MutableComponent(String text, boolean translatable, Object[] args) {
        this.text = text;
        this.translatable = translatable;
        this.args = args;
    }

    public MutableComponent append(String text) {
        return this.append(Component.literal(text));
    }

    public MutableComponent append(Component sibling) {
        this.siblings.add(sibling);
        return this;
    }

    public MutableComponent setStyle(Style style) {
        this.style = style;
        return this;
    }

    public MutableComponent withColor(int color) {
        return this.setStyle(this.style.withColor(color));
    }

    @Override
    public Style getStyle() {
        return this.style;
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(this.translatable ? this.resolve() : this.text);
        for (Component sibling : this.siblings) {
            out.append(sibling.getString());
        }
        return out.toString();
    }

    // %s and %1$s take the arguments in turn or by position; %% is a percent sign; a missing key shows the key.
    private String resolve() {
        String pattern = Language.getInstance().getOrDefault(this.text);
        StringBuilder out = new StringBuilder();
        Matcher matcher = FORMAT.matcher(pattern);
        int next = 0;
        int end = 0;
        while (matcher.find()) {
            out.append(pattern, end, matcher.start());
            end = matcher.end();
            String conversion = matcher.group(2);
            if (conversion.equals("%")) {
                out.append('%');
            } else if (conversion.equals("s")) {
                int index = matcher.group(1) != null ? Integer.parseInt(matcher.group(1)) - 1 : next++;
                if (index < 0 || index >= this.args.length) {
                    return this.text;
                }
                Object arg = this.args[index];
                out.append(arg instanceof Component component ? component.getString() : String.valueOf(arg));
            } else {
                out.append(matcher.group());
            }
        }
        out.append(pattern.substring(end));
        return out.toString();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MutableComponent that && this.translatable == that.translatable
                && this.text.equals(that.text) && Arrays.equals(this.args, that.args)
                && this.style.equals(that.style) && this.siblings.equals(that.siblings);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.text, this.translatable, Arrays.hashCode(this.args), this.style, this.siblings);
    }

    @Override
    public String toString() {
        return (this.translatable ? "translation{key='" + this.text + "', args=" + Arrays.toString(this.args) + "}"
                : "literal{" + this.text + "}") + (this.siblings.isEmpty() ? "" : ", siblings=" + this.siblings);
    }
}
