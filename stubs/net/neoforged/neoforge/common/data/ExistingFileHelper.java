// Stand-in for NeoForge's net.neoforged.neoforge.common.data.ExistingFileHelper (not the game): the game's check that referenced resources exist; the stand-in checks nothing.
package net.neoforged.neoforge.common.data;

public class ExistingFileHelper {
    // Host-facing (the game's form takes the packs and mods to look in).
    public ExistingFileHelper() {
    }
}
