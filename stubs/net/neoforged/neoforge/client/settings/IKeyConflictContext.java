// Stand-in for NeoForge's net.neoforged.neoforge.client.settings.IKeyConflictContext (not the game): when a key mapping is active.
package net.neoforged.neoforge.client.settings;

public interface IKeyConflictContext {
    boolean isActive();

    boolean conflicts(IKeyConflictContext other);
}
