// Stand-in for Minecraft's net.minecraft.world.level.Level (not the game): one view of the host's WorldStore;
// blocks (absent = air) and entities, with sounds, particles and block changes recorded through standin.Log.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import standin.Log;
import standin.WorldStore;

public abstract class Level implements LevelAccessor {
    /** Host-facing: the world this level looks at. */
    public final WorldStore store;
    public final boolean isClientSide;
    public final RandomSource random = RandomSource.create();

    protected Level(WorldStore store, boolean isClientSide) {
        this.store = store;
        this.isClientSide = isClientSide;
    }

    public boolean isClientSide() { return isClientSide; }
    /**
     * Every position counts as loaded; the game also rejects positions outside the build height
     * and unloaded chunks.
     */
    public boolean isLoaded(BlockPos pos) { return true; }

    /** The entities this level's side knows of. */
    protected abstract List<Entity> knownEntities();

    // ---- blocks ----

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return store.blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockPos at = pos.immutable();
        if (getBlockState(at) == state) return false;
        if (state.isAir()) store.blocks.remove(at);
        else store.blocks.put(at, state);
        Log.event("block", at.getX() + " " + at.getY() + " " + at.getZ() + " " + state);
        return true;
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        return setBlock(pos, state, 3);
    }

    /** Whether the player may change the block at pos; this world has no spawn protection or border. */
    public boolean mayInteract(Player player, BlockPos pos) { return true; }

    @Override
    public boolean destroyBlock(BlockPos pos, boolean dropBlock) {
        return destroyBlock(pos, dropBlock, null);
    }

    /** Breaks the block (to air); with dropBlock the server drops its item where it stood. */
    public boolean destroyBlock(BlockPos pos, boolean dropBlock, Entity breaker) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) return false;
        // Unlike the game, the drop is one item of the block itself, not its loot table, and no
        // break particles or sound are sent.
        if (dropBlock && !isClientSide) {
            ItemStack stack = new ItemStack(state.getBlock());
            if (!stack.isEmpty()) addFreshEntity(new ItemEntity(this, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, stack));
        }
        return setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
    }

    // ---- entities ----

    /** The server adds the entity to the world; the client view does not (as the game's client level). */
    @Override
    public boolean addFreshEntity(Entity entity) {
        if (isClientSide) return false;
        // Adding an entity already present still returns true; the game's server returns false for
        // a duplicate UUID.
        if (!store.entities.contains(entity)) store.entities.add(entity);
        return true;
    }

    public Player getPlayerByUUID(UUID uuid) {
        for (Entity e : knownEntities()) if (e instanceof Player p && p.getUUID().equals(uuid)) return p;
        return null;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> predicate) {
        List<T> out = new ArrayList<>();
        for (Entity e : knownEntities())
            if (type.isInstance(e) && !e.isRemoved() && e.getBoundingBox().intersects(box) && predicate.test(type.cast(e)))
                out.add(type.cast(e));
        return out;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        return getEntitiesOfClass(type, box, e -> true);
    }

    public List<? extends Player> players() {
        List<Player> out = new ArrayList<>();
        for (Entity e : knownEntities()) if (e instanceof Player p) out.add(p);
        return out;
    }

    public void broadcastEntityEvent(Entity entity, byte event) {
        Log.event("entity", "event " + event + " for entity " + entity.getId());
    }

    // ---- sounds and particles (recorded) ----

    public void playSeededSound(Player player, double x, double y, double z, SoundEvent sound, SoundSource source,
                                float volume, float pitch, long seed) {
        Log.event("sound", sound.getLocation() + " at " + fmt(x, y, z) + " " + source.getName() + " volume " + volume + " pitch " + pitch);
    }

    public void playSound(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSeededSound(player, x, y, z, sound, source, volume, pitch, random.nextLong());
    }

    /** Only the client plays local sounds (the server's level ignores them, as in the game). */
    public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
        if (isClientSide) Log.event("sound", sound.getLocation() + " at " + fmt(x, y, z) + " " + source.getName() + " volume " + volume + " pitch " + pitch + " (local)");
    }

    public void playLocalSound(BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
        playLocalSound(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch, distanceDelay);
    }

    protected static String fmt(double x, double y, double z) {
        return String.format(java.util.Locale.ROOT, "%.2f %.2f %.2f", x, y, z);
    }
}
