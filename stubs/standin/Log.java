// Stand-in host (not the game): what the host records and prints as it happens
// (chat, sounds, particles, block changes, drawing).
package standin;

import java.util.ArrayList;
import java.util.List;

public final class Log {
    public static final List<String> LINES = new ArrayList<>();
    public static boolean print = true;

    private Log() {}

    public static void event(String kind, String text) {
        String line = "[" + kind + "] " + text;
        LINES.add(line);
        if (print) System.out.println(line);
    }

    public static boolean has(String kind, String part) {
        return LINES.stream().anyMatch(l -> l.startsWith("[" + kind + "]") && l.contains(part));
    }
}
