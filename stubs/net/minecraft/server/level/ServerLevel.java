// Stand-in for Minecraft's net.minecraft.server.level.ServerLevel (not the game): the server's view of the
// host's WorldStore; it owns the entities, and its block changes and particles are what everyone sees.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import standin.Host;
import standin.Log;
import standin.WorldStore;

public class ServerLevel extends Level implements WorldGenLevel {
    public ServerLevel(WorldStore store) {
        super(store, false);
    }

    @Override
    protected List<Entity> knownEntities() { return store.entities; }

    /** A server block change replaces what the client guessed at that position (the game's block update). */
    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        ClientLevel client = Host.clientLevel;
        if (client != null && client.store == store) client.forgetPrediction(pos);
        return super.setBlock(pos, state, flags);
    }

    public Entity getEntity(UUID uuid) {
        for (Entity e : store.entities) if (e.getUUID().equals(uuid)) return e;
        return null;
    }

    public Iterable<Entity> getAllEntities() {
        return new ArrayList<>(store.entities);
    }

    @Override
    public List<ServerPlayer> players() {
        List<ServerPlayer> out = new ArrayList<>();
        for (Entity e : store.entities) if (e instanceof ServerPlayer p) out.add(p);
        return out;
    }

    /** Recorded: what, where, how many, spread and speed; returns the number of players it reached. */
    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count,
                                                         double xDist, double yDist, double zDist, double speed) {
        // Only logged and counted for every player wherever they stand, unlike Minecraft, which
        // sends the particles only to players within range of the point.
        Log.event("particle", type + " at " + fmt(x, y, z) + " count " + count + " spread " + fmt(xDist, yDist, zDist) + " speed " + speed);
        return players().size();
    }
}
