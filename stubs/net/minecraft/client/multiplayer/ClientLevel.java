// Stand-in for Minecraft's net.minecraft.client.multiplayer.ClientLevel (not the game): the client's view of the
// host's WorldStore; it sees the LocalPlayer where the server has its ServerPlayer, and its own block changes
// are guesses kept until the server sets that position.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import standin.Host;
import standin.Log;
import standin.WorldStore;

public class ClientLevel extends Level {
    private final Map<BlockPos, BlockState> predicted = new HashMap<>();

    public ClientLevel(WorldStore store) {
        super(store, true);
    }

    @Override
    protected List<Entity> knownEntities() {
        List<Entity> out = new ArrayList<>(store.entities.size());
        for (Entity e : store.entities) {
            if (e == Host.serverPlayer) {
                if (Host.localPlayer != null) out.add(Host.localPlayer);
            } else {
                out.add(e);
            }
        }
        return out;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        BlockState guess = predicted.get(pos);
        return guess != null ? guess : super.getBlockState(pos);
    }

    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (getBlockState(pos) == state) return false;
        predicted.put(pos.immutable(), state);
        Log.event("block", pos.getX() + " " + pos.getY() + " " + pos.getZ() + " " + state + " (client)");
        return true;
    }

    /** Host-facing: the server has set this position; the client's guess there is dropped. */
    public void forgetPrediction(BlockPos pos) {
        predicted.remove(pos);
    }
}
