// Stand-in for Minecraft's net.minecraft.world.entity.Entity (not the game): position, old position, motion,
// rotations, box from its type's size, block collisions in move(), removal, riding, fire, tags, id/UUID, attachments.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.attachment.AttachmentHolder;

public abstract class Entity extends AttachmentHolder {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private static final DamageSources DAMAGE_SOURCES = new DamageSources();

    private final EntityType<?> type;
    private Level level;
    private int id = ENTITY_COUNTER.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    protected final RandomSource random = RandomSource.create();
    private double x, y, z;
    public double xo, yo, zo;
    public double xOld, yOld, zOld;
    private float yRot, xRot;
    public float yRotO, xRotO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private AABB bb;
    private EntityDimensions dimensions;
    private boolean onGround;
    public boolean horizontalCollision;
    public boolean verticalCollision;
    public boolean hurtMarked;
    public boolean blocksBuilding;
    public boolean noPhysics;
    public float fallDistance;
    public int tickCount;
    private boolean noGravity;
    private boolean shiftKeyDown;
    private Pose pose = Pose.STANDING;
    private int remainingFireTicks;
    private RemovalReason removalReason;
    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();
    private final Set<String> tags = new HashSet<>();

    public Entity(EntityType<?> entityType, Level level) {
        this.type = entityType;
        this.level = level;
        this.dimensions = entityType.getDimensions();
        this.defineSynchedData(new SynchedEntityData.Builder());
        this.setPos(0.0, 0.0, 0.0);
    }

    protected abstract void defineSynchedData(SynchedEntityData.Builder builder);

    protected abstract void readAdditionalSaveData(CompoundTag compound);

    protected abstract void addAdditionalSaveData(CompoundTag compound);

    // As the game saves and loads an entity with its chunk; the stand-in keeps only the entity's own data.
    public CompoundTag saveWithoutId(CompoundTag compound) {
        this.addAdditionalSaveData(compound);
        return compound;
    }

    public void load(CompoundTag compound) {
        this.readAdditionalSaveData(compound);
    }

    // ---- ticking ----
    public void tick() {
        this.baseTick();
    }

    public void baseTick() {
        // Only standing in a fire block hurts here, and this happens in baseTick, unlike the game,
        // where fire blocks do it themselves.
        if (!level.isClientSide() && level.getBlockState(blockPosition()).is(Blocks.FIRE)) {
            if (!fireImmune()) igniteForSeconds(8.0F);
            hurt(damageSources().inFire(), 1.0F);
        }
        // Fire-immune entities burn and take damage every 20 ticks like any other here, unlike the
        // game, which counts their fire down by 4 a tick without damage.
        if (remainingFireTicks > 0) {
            if (isInWater()) {
                remainingFireTicks = 0;
            } else {
                if (remainingFireTicks % 20 == 0) hurt(damageSources().onFire(), 1.0F);
                remainingFireTicks--;
            }
        }
    }

    // What the level does before each tick(): the old position/rotation become the current ones.
    public void setOldPosAndRot() {
        this.xo = this.xOld = x;
        this.yo = this.yOld = y;
        this.zo = this.zOld = z;
        this.yRotO = yRot;
        this.xRotO = xRot;
    }

    // ---- identity ----
    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    public int getId() {
        return id;
    }

    public UUID getUUID() {
        return uuid;
    }

    public void setUUID(UUID uuid) {
        this.uuid = uuid;
    }

    public RandomSource getRandom() {
        return random;
    }

    public Component getName() {
        // Always the type's name, unlike the game, which returns a custom name first when one is
        // set.
        return type.getDescription();
    }

    public DamageSources damageSources() {
        // One DamageSources object is shared by all entities, unlike the game, which takes it from
        // the entity's level.
        return DAMAGE_SOURCES;
    }

    // ---- position ----
    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public Vec3 position() {
        return new Vec3(x, y, z);
    }

    public Vec3 getPosition(float partialTicks) {
        return new Vec3(xo + (x - xo) * partialTicks, yo + (y - yo) * partialTicks, zo + (z - zo) * partialTicks);
    }

    public BlockPos blockPosition() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public BlockPos getOnPos() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y - 0.2F), (int) Math.floor(z));
    }

    public void setPosRaw(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void setPos(double x, double y, double z) {
        setPosRaw(x, y, z);
        setBoundingBox(dimensions.makeBoundingBox(x, y, z));
    }

    public final void setPos(Vec3 pos) {
        setPos(pos.x, pos.y, pos.z);
    }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        setYRot(yRot);
        setXRot(xRot);
        setOldPosAndRot();
    }

    public void moveTo(double x, double y, double z) {
        moveTo(x, y, z, getYRot(), getXRot());
    }

    public double distanceToSqr(double x, double y, double z) {
        double dx = this.x - x, dy = this.y - y, dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double distanceToSqr(Entity entity) {
        return distanceToSqr(entity.getX(), entity.getY(), entity.getZ());
    }

    public float distanceTo(Entity entity) {
        return (float) Math.sqrt(distanceToSqr(entity));
    }

    // ---- box and size ----
    public final AABB getBoundingBox() {
        return bb;
    }

    public final void setBoundingBox(AABB bb) {
        this.bb = bb;
    }

    public EntityDimensions getDimensions(Pose pose) {
        return type.getDimensions();
    }

    public void refreshDimensions() {
        this.dimensions = getDimensions(pose);
        setPos(x, y, z);
    }

    public final float getBbWidth() {
        return dimensions.width();
    }

    public final float getBbHeight() {
        return dimensions.height();
    }

    public float getEyeHeight() {
        return dimensions.eyeHeight();
    }

    public final double getEyeY() {
        return y + getEyeHeight();
    }

    public final Vec3 getEyePosition() {
        return new Vec3(x, y + getEyeHeight(), z);
    }

    public final Vec3 getEyePosition(float partialTicks) {
        Vec3 p = getPosition(partialTicks);
        return new Vec3(p.x, p.y + getEyeHeight(), p.z);
    }

    public boolean shouldRender(double x, double y, double z) {
        // Always true, unlike the game, which compares the distance with the entity's render
        // range.
        return true;
    }

    // ---- rotation ----
    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public void setXRot(float xRot) {
        this.xRot = xRot;
    }

    public void setYHeadRot(float yHeadRot) {
    }

    public void setYBodyRot(float yBodyRot) {
    }

    public float getViewYRot(float partialTicks) {
        return partialTicks == 1.0F ? yRot : yRotO + (yRot - yRotO) * partialTicks;
    }

    public float getViewXRot(float partialTicks) {
        return partialTicks == 1.0F ? xRot : xRotO + (xRot - xRotO) * partialTicks;
    }

    public Vec3 getViewVector(float partialTicks) {
        return calculateViewVector(getViewXRot(partialTicks), getViewYRot(partialTicks));
    }

    public Vec3 getLookAngle() {
        return calculateViewVector(getXRot(), getYRot());
    }

    protected final Vec3 calculateViewVector(float xRot, float yRot) {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        double cosPitch = Math.cos(pitch);
        return new Vec3(Math.sin(yaw) * cosPitch, -Math.sin(pitch), Math.cos(yaw) * cosPitch);
    }

    // ---- motion ----
    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 deltaMovement) {
        this.deltaMovement = deltaMovement;
    }

    public void setDeltaMovement(double x, double y, double z) {
        setDeltaMovement(new Vec3(x, y, z));
    }

    public void addDeltaMovement(Vec3 addend) {
        setDeltaMovement(deltaMovement.add(addend));
    }

    public Vec3 getKnownMovement() {
        return deltaMovement;
    }

    public void push(double x, double y, double z) {
        setDeltaMovement(deltaMovement.add(x, y, z));
        // Sets hurtMarked, unlike the game, which sets its impulse flag here instead.
        this.hurtMarked = true;
    }

    public boolean isNoGravity() {
        return noGravity;
    }

    public void setNoGravity(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public boolean onGround() {
        return onGround;
    }

    public void setOnGround(boolean onGround) {
        this.onGround = onGround;
    }

    // Moves by the vector, stopping at blocks that are not replaceable (whole-block boxes), axis by axis.
    public void move(MoverType type, Vec3 movement) {
        if (noPhysics) {
            setPos(x + movement.x, y + movement.y, z + movement.z);
            return;
        }
        AABB box = getBoundingBox();
        double dy = collide(box, 1, movement.y);
        box = offset(box, 0, dy, 0);
        // X is always resolved before Z, unlike the game, which resolves Z first when the Z move
        // is larger, and there is no stepping up onto blocks.
        double dx = collide(box, 0, movement.x);
        box = offset(box, dx, 0, 0);
        double dz = collide(box, 2, movement.z);
        this.horizontalCollision = dx != movement.x || dz != movement.z;
        this.verticalCollision = dy != movement.y;
        boolean landed = verticalCollision && movement.y < 0.0;
        setPos(x + dx, y + dy, z + dz);
        setOnGround(landed);
        if (landed) {
            checkFallDamage();
        } else if (dy < 0.0) {
            fallDistance -= (float) dy;
        }
        Vec3 dm = getDeltaMovement();
        setDeltaMovement(dx != movement.x ? 0.0 : dm.x, dy != movement.y ? 0.0 : dm.y, dz != movement.z ? 0.0 : dm.z);
    }

    protected void checkFallDamage() {
        if (fallDistance > 0.0F) {
            causeFallDamage(fallDistance, 1.0F, damageSources().fall());
        }
        fallDistance = 0.0F;
    }

    public boolean causeFallDamage(float fallDistance, float multiplier, DamageSource source) {
        return false;
    }

    private static AABB offset(AABB b, double dx, double dy, double dz) {
        return new AABB(b.minX + dx, b.minY + dy, b.minZ + dz, b.maxX + dx, b.maxY + dy, b.maxZ + dz);
    }

    private double collide(AABB box, int axis, double d) {
        if (d == 0.0) return 0.0;
        AABB moved = offset(box, axis == 0 ? d : 0, axis == 1 ? d : 0, axis == 2 ? d : 0);
        double result = d;
        int x0 = (int) Math.floor(Math.min(box.minX, moved.minX)), x1 = (int) Math.floor(Math.max(box.maxX, moved.maxX) - 1.0E-7);
        int y0 = (int) Math.floor(Math.min(box.minY, moved.minY)), y1 = (int) Math.floor(Math.max(box.maxY, moved.maxY) - 1.0E-7);
        int z0 = (int) Math.floor(Math.min(box.minZ, moved.minZ)), z1 = (int) Math.floor(Math.max(box.maxZ, moved.maxZ) - 1.0E-7);
        for (int bx = x0; bx <= x1; bx++) {
            for (int by = y0; by <= y1; by++) {
                for (int bz = z0; bz <= z1; bz++) {
                    if (!isSolid(level.getBlockState(new BlockPos(bx, by, bz)))) continue;
                    double[] lo = {bx, by, bz};
                    double[] boxLo = {box.minX, box.minY, box.minZ};
                    double[] boxHi = {box.maxX, box.maxY, box.maxZ};
                    // the block must overlap the box on the two other axes
                    boolean overlaps = true;
                    for (int a = 0; a < 3; a++) {
                        if (a != axis && (boxHi[a] <= lo[a] + 1.0E-7 || boxLo[a] >= lo[a] + 1.0 - 1.0E-7)) overlaps = false;
                    }
                    if (!overlaps) continue;
                    if (d > 0.0 && boxHi[axis] <= lo[axis] + 1.0E-7) {
                        result = Math.min(result, lo[axis] - boxHi[axis]);
                    } else if (d < 0.0 && boxLo[axis] >= lo[axis] + 1.0 - 1.0E-7) {
                        result = Math.max(result, lo[axis] + 1.0 - boxLo[axis]);
                    }
                }
            }
        }
        return result;
    }

    protected static boolean isSolid(BlockState state) {
        return !state.canBeReplaced();
    }

    public boolean isInWater() {
        // Only the single block at the feet counts, unlike the game, which checks fluid over the
        // whole bounding box and the fluid height.
        return level.getBlockState(blockPosition()).is(Blocks.WATER);
    }

    public boolean isInLava() {
        return level.getBlockState(blockPosition()).is(Blocks.LAVA);
    }

    // NeoForge's IEntityExtension.isInFluidType(): in water or lava.
    public boolean isInFluidType() {
        return isInWater() || isInLava();
    }

    // ---- pose and crouching ----
    public Pose getPose() {
        return pose;
    }

    public void setPose(Pose pose) {
        this.pose = pose;
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean keyDown) {
        this.shiftKeyDown = keyDown;
    }

    public boolean isCrouching() {
        return pose == Pose.CROUCHING;
    }

    public boolean isSpectator() {
        return false;
    }

    // ---- damage, fire ----
    public boolean hurt(DamageSource source, float amount) {
        return false;
    }

    public boolean isAlive() {
        return !isRemoved();
    }

    public boolean isPickable() {
        return false;
    }

    public boolean canBeHitByProjectile() {
        return isAlive() && isPickable();
    }

    public void setRemainingFireTicks(int ticks) {
        this.remainingFireTicks = ticks;
    }

    public void igniteForSeconds(float seconds) {
        igniteForTicks((int) Math.floor(seconds * 20.0F));
    }

    public void igniteForTicks(int ticks) {
        if (remainingFireTicks < ticks) setRemainingFireTicks(ticks);
    }

    public boolean isOnFire() {
        return remainingFireTicks > 0;
    }

    public boolean fireImmune() {
        return type.fireImmune();
    }

    // ---- removal ----
    public void kill() {
        remove(RemovalReason.KILLED);
    }

    public final void discard() {
        remove(RemovalReason.DISCARDED);
    }

    public void remove(RemovalReason reason) {
        if (removalReason == null) removalReason = reason;
        ejectPassengers();
        stopRiding();
    }

    public boolean isRemoved() {
        return removalReason != null;
    }

    // ---- riding ----
    public boolean startRiding(Entity vehicle) {
        return startRiding(vehicle, false);
    }

    public boolean startRiding(Entity vehicle, boolean force) {
        // The force flag is ignored and neither entity is asked whether the ride is allowed,
        // unlike the game, which checks canRide and canAddPassenger unless forced.
        if (vehicle == this || vehicle.vehicle == this) return false;
        if (isPassenger()) stopRiding();
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        vehicle.positionRider(this);
        return true;
    }

    public void stopRiding() {
        if (vehicle != null) {
            Entity old = vehicle;
            vehicle = null;
            old.passengers.remove(this);
        }
    }

    public void ejectPassengers() {
        for (Entity passenger : new ArrayList<>(passengers)) passenger.stopRiding();
    }

    public void positionRider(Entity passenger) {
        passenger.setPos(x, y + getPassengersRidingOffsetY(), z);
    }

    protected double getPassengersRidingOffsetY() {
        return getBbHeight();
    }

    public Entity getVehicle() {
        return vehicle;
    }

    public boolean isPassenger() {
        return vehicle != null;
    }

    public boolean isVehicle() {
        return !passengers.isEmpty();
    }

    public Entity getFirstPassenger() {
        return passengers.isEmpty() ? null : passengers.get(0);
    }

    // ---- interaction ----
    public InteractionResult interact(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public void playerTouch(Player player) {
    }

    // ---- tags ----
    public Set<String> getTags() {
        return tags;
    }

    public boolean addTag(String tag) {
        // No limit on the number of tags, unlike the game, which refuses a new tag once an entity
        // has 1024.
        return tags.add(tag);
    }

    // ---- sound ----
    public SoundSource getSoundSource() {
        return SoundSource.NEUTRAL;
    }

    public boolean isSilent() {
        // Always false, unlike the game, which reads a synced silent flag that can be set.
        return false;
    }

    public void playSound(SoundEvent sound, float volume, float pitch) {
        if (!isSilent()) {
            level.playSound(null, x, y, z, sound, getSoundSource(), volume, pitch);
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + id + " " + String.format("%.2f, %.2f, %.2f", x, y, z) + "]";
    }

    public enum RemovalReason {
        KILLED(true, false),
        DISCARDED(true, false);

        private final boolean destroy;
        private final boolean save;

        RemovalReason(boolean destroy, boolean save) {
            this.destroy = destroy;
            this.save = save;
        }
    }
}
