// Stand-in host (not the game): plays NeoForge's loader and the game's server and client loops for
// one world and one player, as the README's "The stand-in host" describes.
package standin;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import com.mojang.brigadier.CommandDispatcher;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.attachment.AttachmentHolder;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public final class Host {
    public static ServerLevel serverLevel;
    public static ClientLevel clientLevel;
    public static ServerPlayer serverPlayer;
    public static LocalPlayer localPlayer;
    public static IEventBus modBus;
    public static WorldStore world;
    public static final CommandDispatcher<CommandSourceStack> COMMANDS = new CommandDispatcher<>();

    /** The real loader finds these by scanning for @EventBusSubscriber; the stand-in is told. */
    static final String[] SUBSCRIBERS = {
            "org.lanlalio.bendingworld.event.ModEventBusEvents",
            "org.lanlalio.bendingworld.event.ModEventBusEvents$ClientModBusEvents",
            "org.lanlalio.bendingworld.bending.abilities.AbilitiesTick",
            "org.lanlalio.bendingworld.bending.abilities.AbilitiesTick$ClientEvents"};

    private static boolean loaded;

    private Host() {}

    /** Loads the mod once: constructs the @Mod class, registers its subscribers, fires the registration events. */
    public static synchronized void load() {
        if (loaded) return;
        loaded = true;
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        try {
            modBus = BusBuilder.builder().build();
            Class<?> modClass = Class.forName("org.lanlalio.bendingworld.BendingWorld");
            Constructor<?> constructor = modClass.getConstructor(IEventBus.class, ModContainer.class);
            constructor.newInstance(modBus, new ModContainer("bendingworld"));
            for (String name : SUBSCRIBERS) {
                Class<?> subscriber = Class.forName(name);
                EventBusSubscriber annotation = subscriber.getAnnotation(EventBusSubscriber.class);
                (annotation.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(subscriber);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot load the mod", e);
        }
        Items.AIR.asItem(); // the game's Bootstrap registers the vanilla items first
        Registration.fireAll(modBus);
        NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.RegisterCommandsEvent(COMMANDS));
    }

    /** A flat world: stone, dirt and grass on top (y 4), a 3 x 3 pool of water, one player at (0.5, 5, 0.5). */
    public static void newWorld() {
        load();
        Log.LINES.clear();
        boolean print = Log.print;
        Log.print = false;
        world = new WorldStore();
        serverLevel = new ServerLevel(world);
        clientLevel = new ClientLevel(world);
        for (int x = -16; x <= 16; x++) {
            for (int z = -16; z <= 16; z++) {
                for (int y = 0; y <= 2; y++) world.blocks.put(new BlockPos(x, y, z), Blocks.STONE.defaultBlockState());
                world.blocks.put(new BlockPos(x, 3, z), Blocks.DIRT.defaultBlockState());
                boolean pool = x >= 5 && x <= 7 && z >= 5 && z <= 7;
                world.blocks.put(new BlockPos(x, 4, z), pool ? Blocks.WATER.defaultBlockState() : Blocks.GRASS_BLOCK.defaultBlockState());
            }
        }
        Log.print = print;
        joinPlayer(new ServerPlayer(serverLevel));
    }

    static void joinPlayer(ServerPlayer player) {
        serverPlayer = player;
        localPlayer = new LocalPlayer(clientLevel);
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.player = localPlayer;
        minecraft.level = clientLevel;
        minecraft.setScreen(null);
        player.moveTo(0.5, 5, 0.5);
        localPlayer.moveTo(0.5, 5, 0.5);
        serverLevel.addFreshEntity(player);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /** One game tick: the client moves its player, the server hears of it and ticks its entities. */
    public static void tick() {
        boolean riding = serverPlayer.isPassenger();
        if (riding) localPlayer.setOldPosAndRot();
        else step(localPlayer);
        serverPlayer.fallDistance += (float) Math.max(0, serverPlayer.getY() - localPlayer.getY());
        if (!riding) serverPlayer.setPos(localPlayer.getX(), localPlayer.getY(), localPlayer.getZ());
        if (localPlayer.isInWater()) serverPlayer.fallDistance = 0;
        if (localPlayer.onGround() && serverPlayer.fallDistance > 0) {
            serverPlayer.causeFallDamage(serverPlayer.fallDistance, 1.0F, serverPlayer.damageSources().fall());
            serverPlayer.fallDistance = 0;
        }
        serverPlayer.xxa = localPlayer.xxa;
        serverPlayer.zza = localPlayer.zza;
        serverPlayer.setYRot(localPlayer.getYRot());
        serverPlayer.setXRot(localPlayer.getXRot());
        serverPlayer.setOnGround(localPlayer.onGround());
        serverPlayer.setShiftKeyDown(localPlayer.isShiftKeyDown());
        NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.client.event.ClientTickEvent.Post());
        NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.tick.PlayerTickEvent.Post(localPlayer));
        for (Entity entity : new ArrayList<>(world.entities)) {
            if (!entity.isRemoved()) step(entity);
        }
        NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.tick.PlayerTickEvent.Post(serverPlayer));
        world.entities.removeIf(Entity::isRemoved);
        // the client is told its vehicle's moves and the player's effects
        if (serverPlayer.isPassenger() || riding) localPlayer.setPos(serverPlayer.getX(), serverPlayer.getY(), serverPlayer.getZ());
        localPlayer.getActiveEffectsMap().clear();
        serverPlayer.getActiveEffects().forEach(e -> localPlayer.addEffect(new MobEffectInstance(e)));
        if (serverPlayer.hurtMarked) {
            serverPlayer.hurtMarked = false;
            localPlayer.setDeltaMovement(serverPlayer.getDeltaMovement());
        }
        syncInventory();
        world.gameTime++;
    }

    /** As the level does: the old position and the tick count move on, then the entity ticks. */
    private static void step(Entity entity) {
        entity.setOldPosAndRot();
        entity.tickCount++;
        entity.tick();
    }

    public static void tick(int n) {
        for (int i = 0; i < n; i++) tick();
    }

    /** The player's chat line: a command (with the leading slash) run with permission level 2. */
    public static void command(String line) {
        new Commands(COMMANDS).performPrefixedCommand(new CommandSourceStack(serverPlayer, 2), line);
    }

    /** Right-click at nothing: the client's event, then the held item's use on both sides. */
    public static void use() {
        if (localPlayer.getMainHandItem().isEmpty()) {
            post(new PlayerInteractEvent.RightClickEmpty(localPlayer, InteractionHand.MAIN_HAND));
        } else {
            post(new PlayerInteractEvent.RightClickItem(localPlayer, InteractionHand.MAIN_HAND));
            localPlayer.getMainHandItem().use(clientLevel, localPlayer, InteractionHand.MAIN_HAND);
            post(new PlayerInteractEvent.RightClickItem(serverPlayer, InteractionHand.MAIN_HAND));
            serverPlayer.getMainHandItem().use(serverLevel, serverPlayer, InteractionHand.MAIN_HAND);
        }
        syncInventory();
    }

    /** Right-click on a block face: the event on both sides, then the held item's useOn on the server. */
    public static void useOn(BlockPos pos, Direction face) {
        BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(pos), face, pos, false);
        post(new PlayerInteractEvent.RightClickBlock(localPlayer, InteractionHand.MAIN_HAND, pos, hit));
        post(new PlayerInteractEvent.RightClickBlock(serverPlayer, InteractionHand.MAIN_HAND, pos, hit));
        ItemStack held = serverPlayer.getMainHandItem();
        if (!held.isEmpty()) held.useOn(new UseOnContext(serverPlayer, InteractionHand.MAIN_HAND, hit));
        syncInventory();
    }

    /** Right-click on an entity: the event on both sides, then the entity's own interaction on the server. */
    public static void useEntity(Entity target) {
        post(new PlayerInteractEvent.EntityInteract(localPlayer, InteractionHand.MAIN_HAND, target));
        post(new PlayerInteractEvent.EntityInteract(serverPlayer, InteractionHand.MAIN_HAND, target));
        target.interact(serverPlayer, InteractionHand.MAIN_HAND);
        syncInventory();
    }

    /** Left-click on an entity: the server's attack with the held item, which posts the attack event. */
    public static void attack(Entity target) {
        serverPlayer.attack(target);
        syncInventory();
    }

    /** The server's inventory is the real one; the client's is a copy the server keeps up to date. */
    public static void syncInventory() {
        for (int i = 0; i < serverPlayer.getInventory().getContainerSize(); i++) {
            localPlayer.getInventory().setItem(i, serverPlayer.getInventory().getItem(i).copy());
        }
        localPlayer.getInventory().selected = serverPlayer.getInventory().selected;
    }

    /** The player's data as the game saves it. */
    public static CompoundTag save() {
        return serverPlayer.serializeAttachments(PROVIDER);
    }

    /** The player leaves and joins again with the saved data. */
    public static void load(CompoundTag saved) {
        ServerPlayer player = new ServerPlayer(serverLevel);
        player.deserializeAttachments(PROVIDER, saved);
        serverPlayer.discard();
        world.entities.remove(serverPlayer);
        joinPlayer(player);
    }

    /** The player dies and respawns: a new player object on both sides, copyOnDeath data copied over. */
    public static void respawn() {
        ServerPlayer player = new ServerPlayer(serverLevel);
        AttachmentHolder.copyAttachments(PROVIDER, serverPlayer, player, true);
        serverPlayer.discard();
        world.entities.remove(serverPlayer);
        serverPlayer = player;
        localPlayer = new LocalPlayer(clientLevel);
        Minecraft.getInstance().player = localPlayer;
        Minecraft.getInstance().setScreen(null);
        player.moveTo(0.5, 5, 0.5);
        localPlayer.moveTo(0.5, 5, 0.5);
        serverLevel.addFreshEntity(player);
        post(new PlayerEvent.PlayerRespawnEvent(player, false));
    }

    public static final HolderLookup.Provider PROVIDER = new HolderLookup.Provider() {};

    public static void post(Event event) {
        NeoForge.EVENT_BUS.post(event);
    }

    public static BlockState block(int x, int y, int z) {
        return serverLevel.getBlockState(new BlockPos(x, y, z));
    }

    public static List<Entity> entities() {
        return new ArrayList<>(world.entities);
    }
}
