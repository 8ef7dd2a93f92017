// Stand-in for NeoForge's net.neoforged.neoforge.event.tick.PlayerTickEvent (not NeoForge): posted on the
// game bus before (Pre) and after (Post) each player's tick, on both sides.
package net.neoforged.neoforge.event.tick;

import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

/**
 * Lacks NeoForge's Pre class.
 */
public abstract class PlayerTickEvent extends PlayerEvent {
    protected PlayerTickEvent(Player player) {
        super(player);
    }

    public static class Post extends PlayerTickEvent {
        public Post(Player player) {
            super(player);
        }
    }
}
