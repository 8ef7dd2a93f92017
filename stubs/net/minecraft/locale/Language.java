// Stand-in for Minecraft's net.minecraft.locale.Language (not the game): the English texts of every assets/<namespace>/lang/en_us.json on the classpath, read once.
package net.minecraft.locale;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nullable;

public class Language {
    private static final Language INSTANCE = new Language();
    private static final Pattern LANG_FILE = Pattern.compile("assets/([^/]+)/lang/en_us\\.json");

    @Nullable
    private Map<String, String> texts;

    public static Language getInstance() {
        return INSTANCE;
    }

    public String getOrDefault(String key) {
        return this.getOrDefault(key, key);
    }

    public synchronized String getOrDefault(String key, String defaultValue) {
        if (this.texts == null) {
            this.texts = loadAll();
        }
        return this.texts.getOrDefault(key, defaultValue);
    }

    // Every assets/<namespace>/lang/en_us.json in the classpath's folders and jars, merged into one table.
    private static Map<String, String> loadAll() {
        Map<String, String> texts = new LinkedHashMap<>();
        Set<String> namespaces = new TreeSet<>();
        try {
            ClassLoader loader = Language.class.getClassLoader();
            Enumeration<URL> roots = loader.getResources("assets");
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                if (root.getProtocol().equals("file")) {
                    File[] dirs = new File(root.toURI()).listFiles(File::isDirectory);
                    if (dirs != null) for (File dir : dirs) namespaces.add(dir.getName());
                } else if (root.openConnection() instanceof JarURLConnection jar) {
                    try (JarFile file = new JarFile(new File(jar.getJarFileURL().toURI()))) {
                        file.stream().map(entry -> LANG_FILE.matcher(entry.getName())).filter(Matcher::matches)
                                .forEach(m -> namespaces.add(m.group(1)));
                    }
                }
            }
            for (String namespace : namespaces) {
                Enumeration<URL> files = loader.getResources("assets/" + namespace + "/lang/en_us.json");
                while (files.hasMoreElements()) {
                    try (InputStream in = files.nextElement().openStream()) {
                        parse(new String(in.readAllBytes(), StandardCharsets.UTF_8), texts);
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return texts;
    }

    // A lang file is one flat JSON object of string keys to string values.
    private static void parse(String json, Map<String, String> into) {
        int[] at = {json.indexOf('{') + 1};
        while (true) {
            skipSpace(json, at);
            if (json.charAt(at[0]) == '}') return;
            String key = readString(json, at);
            skipSpace(json, at);
            if (json.charAt(at[0]++) != ':') throw new IllegalArgumentException("':' expected at " + at[0]);
            skipSpace(json, at);
            into.put(key, readString(json, at));
            skipSpace(json, at);
            if (json.charAt(at[0]) == ',') at[0]++;
        }
    }

    private static void skipSpace(String json, int[] at) {
        while (Character.isWhitespace(json.charAt(at[0]))) at[0]++;
    }

    private static String readString(String json, int[] at) {
        if (json.charAt(at[0]++) != '"') throw new IllegalArgumentException("string expected at " + at[0]);
        StringBuilder out = new StringBuilder();
        while (true) {
            char c = json.charAt(at[0]++);
            if (c == '"') return out.toString();
            if (c != '\\') {
                out.append(c);
                continue;
            }
            char e = json.charAt(at[0]++);
            switch (e) {
                case 'n' -> out.append('\n');
                case 't' -> out.append('\t');
                case 'r' -> out.append('\r');
                case 'b' -> out.append('\b');
                case 'f' -> out.append('\f');
                case 'u' -> {
                    out.append((char) Integer.parseInt(json.substring(at[0], at[0] + 4), 16));
                    at[0] += 4;
                }
                default -> out.append(e);
            }
        }
    }
}
