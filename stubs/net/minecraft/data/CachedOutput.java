// Stand-in for Minecraft's net.minecraft.data.CachedOutput (not the game): where providers write files; the stand-in has no hash cache, so it writes every file.
package net.minecraft.data;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public interface CachedOutput {
    CachedOutput NO_CACHE = (path, data) -> {
        Files.createDirectories(path.getParent());
        Files.write(path, data);
    };

    // The game's form also takes the data's hash.
    void writeIfNeeded(Path path, byte[] data) throws IOException;
}
