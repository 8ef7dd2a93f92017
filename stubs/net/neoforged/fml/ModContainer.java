// Stand-in for NeoForge's net.neoforged.fml.ModContainer (not NeoForge): the loader's record of one loaded mod.
package net.neoforged.fml;

public class ModContainer {
    private final String modId;

    /** Host-facing: the loader makes one per mod. */
    public ModContainer(String modId) {
        this.modId = modId;
    }
}
