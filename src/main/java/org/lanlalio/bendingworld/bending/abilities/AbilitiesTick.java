/*
 * Connects player input and game ticks to the four element ability classes. Right clicks at
 * nothing, with an item, on a block or on an entity all go to cast, which runs only on the client.
 * Cast picks the element from the ability in the selected hotbar slot and picks the block, entity
 * or empty variant from which argument is set. If the reload value changes, cast stores it and
 * sends it to the server. The client tick advances the reload, refreshes the water check, opens
 * screens and runs the client steps, while the server player tick runs the server steps from flags
 * in the same attached data. On login and respawn the server pushes its copy of that data to the
 * client.
 */
package org.lanlalio.bendingworld.bending.abilities;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import org.lanlalio.bendingworld.attachments.ModAttachments;
import org.lanlalio.bendingworld.bending.AirBendingAbilities;
import org.lanlalio.bendingworld.bending.EarthBendingAbilities;
import org.lanlalio.bendingworld.bending.FireBendingAbilities;
import org.lanlalio.bendingworld.bending.PlayerBendingAbilities;
import org.lanlalio.bendingworld.bending.WaterBendingAbilities;
import org.lanlalio.bendingworld.client.KeyBindings;
import org.lanlalio.bendingworld.commands.SetBendingAbility;
import org.lanlalio.bendingworld.network.CBendingAbilityChange;
import org.lanlalio.bendingworld.network.CBendingElementChange;
import org.lanlalio.bendingworld.network.CBooleanInfo;
import org.lanlalio.bendingworld.network.CSkillPoints;
import org.lanlalio.bendingworld.network.CUnlockedAbility;
import org.lanlalio.bendingworld.network.PacketDistributor;
import org.lanlalio.bendingworld.network.SGeneralBendingReload;
import org.lanlalio.bendingworld.screen.ClientHooks;

/**
 * Joins the abilities to the game: right clicks cast the ability of the selected hotbar slot
 * through its element class, and each tick runs the ability steps that last longer than a click.
 */
@EventBusSubscriber(modid = "bendingworld")
public class AbilitiesTick {
    /**
     * Filled once by the static block below when the class loads, with one entry per name in
     * SetBendingAbility.abilities.
     */
    public static final Map<String, String> abilityTranslatablesMap = new HashMap<>();

    static {
        for (String ability : SetBendingAbility.abilities) {
            // The key is the name lowercased behind a fixed prefix, so a name "Abc" maps to
            // "ability.bendingworld.abc"; a repeated name just writes the same key again.
            abilityTranslatablesMap.put(ability, "ability.bendingworld." + ability.toLowerCase());
        }
    }

    /**
     * One shared instance per element serves the click variants, which are called on these
     * objects, while the tick steps further down are static calls on the classes.
     */
    static final FireBendingAbilities FIRE = new FireBendingAbilities();
    static final AirBendingAbilities AIR = new AirBendingAbilities();
    static final WaterBendingAbilities WATER = new WaterBendingAbilities();
    static final EarthBendingAbilities EARTH = new EarthBendingAbilities();

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // The command object is built with the dispatcher and not kept anywhere.
        new SetBendingAbility(event.getDispatcher());
    }

    @SubscribeEvent
    public static void onRightClickEmpty(PlayerInteractEvent.RightClickEmpty event) {
        // Neither a block nor an entity is known here, so both are passed as null and cast falls
        // through to the empty variant.
        cast(event.getEntity(), event.getLevel(), null, null);
    }

    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        // Right clicking with an item in hand casts exactly as a click at nothing does.
        cast(event.getEntity(), event.getLevel(), null, null);
    }

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // The face is stored before cast is called, so it is already set on the client's data when
        // the block variant runs.
        if (event.getLevel().isClientSide()) {
            event.getEntity().getData(ModAttachments.BENDING_ABILITIES).lastClickedFace = event.getFace();
        }
        cast(event.getEntity(), event.getLevel(), event.getPos(), null);
    }

    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        // Only the target is passed, so cast takes the entity variant.
        cast(event.getEntity(), event.getLevel(), null, event.getTarget());
    }

    /**
     * Casting happens on the client, which then tells the server through packets; pos is the
     * clicked block and target the clicked entity, both null for a click at nothing.
     */
    private static void cast(Player player, Level level, BlockPos pos, Entity target) {
        // The server's copies of these click events stop here; the server learns of a cast only
        // through the packets sent below.
        if (!level.isClientSide()) return;
        PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
        // With bending switched off nothing runs, the reload stays as it is and no packet goes
        // out.
        if (!bendingAbilities.getBendingOn()) return;
        // The selected hotbar slot, 0 to 8, chooses which assigned ability is cast.
        String ability = bendingAbilities.getAbility(player.getInventory().selected);
        int reload = bendingAbilities.getGeneralBendingReload();
        int newReload = reload;
        // Lists are checked in the order fire, air, water, earth, so a name in several lists goes
        // to the first one. A name in none leaves newReload equal to reload, which sends nothing.
        if (SetBendingAbility.fire_abilities.contains(ability)) {
            // A block position takes precedence over a target, and the empty variant runs only
            // when both are null; every element branch uses this same order.
            newReload = pos != null ? FIRE.useAbilityRCBlock(player, level, ability, reload, pos, level.getBlockState(pos))
                    : target != null ? FIRE.useAbilityRCEntity(player, level, ability, reload, target)
                    : FIRE.useAbilityRCEmpty(player, level, ability, reload);
        } else if (SetBendingAbility.air_abilities.contains(ability)) {
            newReload = pos != null ? AIR.useAbilityRCBlock(player, level, ability, reload, pos, level.getBlockState(pos))
                    : target != null ? AIR.useAbilityRCEntity(player, level, ability, reload, target)
                    : AIR.useAbilityRCEmpty(player, level, ability, reload);
        } else if (SetBendingAbility.water_abilities.contains(ability)) {
            newReload = pos != null ? WATER.useAbilityRCBlock(player, level, ability, reload, pos, level.getBlockState(pos))
                    : target != null ? WATER.useAbilityRCEntity(player, level, ability, reload, target)
                    : WATER.useAbilityRCEmpty(player, level, ability, reload);
        } else if (SetBendingAbility.earth_abilities.contains(ability)) {
            newReload = pos != null ? EARTH.useAbilityRCBlock(player, level, ability, reload, pos, level.getBlockState(pos))
                    : target != null ? EARTH.useAbilityRCEntity(player, level, ability, reload, target)
                    : EARTH.useAbilityRCEmpty(player, level, ability, reload);
        }
        // The server is told only when the ability actually changed the value: with reload 40, a
        // return of 0 stores and sends 0, while a return of 40 does nothing.
        if (newReload != reload) {
            bendingAbilities.setGeneralBendingReload(newReload);
            PacketDistributor.sendToServer(new SGeneralBendingReload(newReload));
        }
    }

    // Client only: a dedicated server lacks the client tick event and the local player.
    @EventBusSubscriber(modid = "bendingworld", value = Dist.CLIENT)
    public static class ClientEvents {
        @SubscribeEvent
        public static void onClientTick(ClientTickEvent.Post event) {
            LocalPlayer player = Minecraft.getInstance().player;
            // There is no local player while no world is loaded, so the tick does nothing until
            // one is.
            if (player == null) return;
            Level level = player.level();
            PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
            // Runs once per client tick whether or not bending is on.
            bendingAbilities.addGeneralBendingReload();
            // Recomputed every tick from a 7 by 7 by 7 block scan around the feet; see
            // isWaterNear.
            bendingAbilities.setisWaterNear(isWaterNear(level, player.blockPosition()));
            bendingAbilities.ticksSinceJoined++;
            // The screen waits until more than 20 ticks after joining. Setting
            // chooseElementScreenOpen before opening stops it from reopening every tick until an
            // element is chosen.
            if (!bendingAbilities.hasChosenElement && !bendingAbilities.chooseElementScreenOpen && bendingAbilities.ticksSinceJoined > 20) {
                bendingAbilities.chooseElementScreenOpen = true;
                ClientHooks.openElementChoiceScreen(player);
            }
            // The loop drains every press queued since the last tick, so two presses in one tick
            // open the screen twice.
            while (KeyBindings.INSTANCE.changeAbilitiesKey.consumeClick()) {
                ClientHooks.openAbilityChangeScreen(player);
            }
            while (KeyBindings.INSTANCE.skillTreeKey.consumeClick()) {
                ClientHooks.openAbilitySkillTreeScreen(player);
            }
            // fire steps (client)
            if (bendingAbilities.fireWaving) FireBendingAbilities.useFireWaveAbilityTick(player, level);
            // Each step runs on every tick while its flag stays set; the flags are cleared
            // elsewhere.
            if (bendingAbilities.fireSpinning) FireBendingAbilities.useFireSpinAbilityTick(player, level);
            if (bendingAbilities.burningGrounding) FireBendingAbilities.useBurningGroundAbilityTick(player, level);
            // air and water steps (client)
            if (bendingAbilities.highJumping) AirBendingAbilities.useHighJumpAbilityTick(player);
            // Deflect also runs on the server in onPlayerTick, so its step runs on both sides.
            if (bendingAbilities.deflecting) AirBendingAbilities.useDeflectAbilityTick(player);
            if (bendingAbilities.waterWhipping) WaterBendingAbilities.useWaterWhipAbilityTick(player);
            // earth steps (client)
            if (bendingAbilities.getWalling()) {
                // The three stored target positions, the wall depth and the block state at the
                // first target all come from the data set when the wall was cast.
                EarthBendingAbilities.useWallAbilityTick(player, bendingAbilities.getTargetBlockpos(), bendingAbilities.getTargetBlockpos2(),
                        bendingAbilities.getTargetBlockpos3(), level.getBlockState(bendingAbilities.getTargetBlockpos()), level, bendingAbilities.getWallDepth());
            }
        }
    }

    /**
     * The steps of abilities the server runs from the flags its copy of the data gets through
     * SBooleanInfo.
     */
    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        // Only server players pass, so the client's copy of this event does nothing here.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        Level level = player.level();
        PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
        // fire steps (server)
        if (bendingAbilities.flaming || bendingAbilities.flameBlockPos != null) FireBendingAbilities.useFlameAbilityTick(player, level);
        if (bendingAbilities.fireBlasting) FireBendingAbilities.useFireBlastAbilityTick(player, level);
        if (bendingAbilities.fireJetting) FireBendingAbilities.useFireJetAbilityTick(player, level);
        // The tick call passes no target; the struck entity is passed by onAttackEntity instead.
        if (bendingAbilities.firePunching) FireBendingAbilities.useFirePunchAbilityTick(player, null);
        if (bendingAbilities.fireShielding) FireBendingAbilities.useFireShieldAbilityTick(player, level);
        // air and water steps (server)
        if (bendingAbilities.deflecting) AirBendingAbilities.useDeflectAbilityTick(player);
        if (bendingAbilities.airSlicing) AirBendingAbilities.useAirSliceAbilityTick(player);
        if (bendingAbilities.repelling) AirBendingAbilities.useRepelAbilityTick(player);
        // The bubble step also runs while bubbledBlocks still holds blocks after bubbling stops.
        if (bendingAbilities.bubbling || !bendingAbilities.bubbledBlocks.isEmpty()) WaterBendingAbilities.useBubbleAbilityTick(player, level);
        if (bendingAbilities.waterTowering) WaterBendingAbilities.useWaterTowerAbilityTick(player);
        if (bendingAbilities.waterRinging) WaterBendingAbilities.useWaterRingAbilityTick(player);
        // earth steps (server)
        if (bendingAbilities.earthquaking) EarthBendingAbilities.useEarthquakeAbilityTick(player, level);
        if (bendingAbilities.launching) EarthBendingAbilities.useLaunchAbilityTick(player, level);
        // Either of the two earth ball flags keeps the step running.
        if (bendingAbilities.earthballing || bendingAbilities.earthballsetting) EarthBendingAbilities.useEarthBallAbilityTick(player, level);
    }

    private static boolean isWaterNear(Level level, BlockPos feet) {
        // betweenClosed includes both corners, so it visits 7 by 7 by 7 = 343 positions and stops
        // at the first water block found.
        for (BlockPos pos : BlockPos.betweenClosed(feet.offset(-3, -3, -3), feet.offset(3, 3, 3))) {
            // Only the water block itself matches, so waterlogged blocks of other kinds do not
            // count.
            if (level.getBlockState(pos).is(Blocks.WATER)) return true;
        }
        // The scan found no water in the cube.
        return false;
    }

    @SubscribeEvent
    public static void onAttackEntity(AttackEntityEvent event) {
        // Only on the server and only while firePunching is set; the attacked entity is handed to
        // the punch step.
        if (event.getEntity() instanceof ServerPlayer player && player.getData(ModAttachments.BENDING_ABILITIES).firePunching) {
            FireBendingAbilities.useFirePunchAbilityTick(player, event.getTarget());
        }
    }

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // Login and respawn share one resend, so both leave the client with the server's state.
        if (event.getEntity() instanceof ServerPlayer player) sendBendingData(player);
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) sendBendingData(player);
    }

    /**
     * The client's player starts with empty data (on joining and after respawning), so the server
     * tells it everything it keeps.
     */
    private static void sendBendingData(ServerPlayer player) {
        PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
        PacketDistributor.sendToPlayer(player, new CBendingElementChange(bendingAbilities.getBenderType()));
        PacketDistributor.sendToPlayer(player, new CBooleanInfo("hasChosenElement", bendingAbilities.hasChosenElement));
        // One packet for each of the nine hotbar slots, each carrying the bending switch as well.
        for (int slot = 0; slot <= 8; slot++) {
            PacketDistributor.sendToPlayer(player, new CBendingAbilityChange(slot, bendingAbilities.getAbility(slot), bendingAbilities.getBendingOn()));
        }
        // after the slots: setting a slot stops the flame
        PacketDistributor.sendToPlayer(player, new CBooleanInfo("flaming", bendingAbilities.flaming));
        // Skill points go first, then one packet for each unlocked ability.
        PacketDistributor.sendToPlayer(player, new CSkillPoints(bendingAbilities.skillPoints));
        for (String ability : bendingAbilities.unlockedAbilities) {
            PacketDistributor.sendToPlayer(player, new CUnlockedAbility(ability));
        }
    }
}
