// Stand-in for Minecraft's net.minecraft.tags.TagLoader (not the game): reads data/<ns>/tags/<registry>/<name>.json
// from the classpath, as the game loads tags from data packs; '#name' entries pull in other tags.
package net.minecraft.tags;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.resources.ResourceLocation;

public class TagLoader {
    private static final Map<String, Set<ResourceLocation>> CACHE = new HashMap<>();
    private static final Pattern VALUES = Pattern.compile("\"values\"\\s*:\\s*\\[(.*?)]", Pattern.DOTALL);
    private static final Pattern STRING = Pattern.compile("\"([^\"]*)\"\\s*(:?)");

    /** Whether the tag lists the entry named id (directly or through a nested tag). */
    public static boolean contains(TagKey<?> tag, ResourceLocation id) {
        return id != null && entries(tag.registry().location().getPath(), tag.location()).contains(id);
    }

    /** Every entry of the tag, nested tags resolved; a tag with no file is empty. */
    public static synchronized Set<ResourceLocation> entries(String registryPath, ResourceLocation tag) {
        String key = registryPath + "|" + tag;
        Set<ResourceLocation> cached = CACHE.get(key);
        if (cached != null) return cached;
        Set<ResourceLocation> out = new HashSet<>();
        CACHE.put(key, out); // a tag that includes itself stops here
        String path = "data/" + tag.getNamespace() + "/tags/" + registryPath + "/" + tag.getPath() + ".json";
        try {
            // Entries from every matching file are added together and "replace" is ignored, unlike
            // Minecraft, where "replace": true drops entries from earlier data packs.
            Enumeration<URL> files = TagLoader.class.getClassLoader().getResources(path);
            while (files.hasMoreElements()) {
                try (InputStream in = files.nextElement().openStream()) {
                    Matcher values = VALUES.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                    if (!values.find()) continue;
                    Matcher m = STRING.matcher(values.group(1));
                    while (m.find()) {
                        if (!m.group(2).isEmpty()) continue; // an object key such as "id" or "required"
                        String entry = m.group(1);
                        if (entry.startsWith("#")) out.addAll(entries(registryPath, ResourceLocation.parse(entry.substring(1))));
                        else out.add(ResourceLocation.parse(entry));
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read tag " + path, e);
        }
        return out;
    }
}
