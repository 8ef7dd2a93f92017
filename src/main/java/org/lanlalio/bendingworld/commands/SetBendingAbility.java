/*
 * Registers the /bending command for sources with permission level 2. Its handlers edit the
 * player's bending attachment and then send that player's client a packet with the change. Static
 * lists set which ability names each element allows, and the avatar list is the full abilities
 * list. The set subcommand stores an ability in slot 0–8 only when the current element allows it.
 * The element subcommand switches element and clears disallowed abilities, toggle flips bending on
 * or off, and SkillPoints replaces the skill point count.
 */
package org.lanlalio.bendingworld.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

import org.lanlalio.bendingworld.attachments.ModAttachments;
import org.lanlalio.bendingworld.bending.PlayerBendingAbilities;
import org.lanlalio.bendingworld.network.CBendingAbilityChange;
import org.lanlalio.bendingworld.network.CBendingElementChange;
import org.lanlalio.bendingworld.network.CSkillPoints;
import org.lanlalio.bendingworld.network.PacketDistributor;

public class SetBendingAbility {

    /**
     * Also the names set accepts, as literals; its 45 entries are exactly the four element lists
     * combined, each name other than "None" appearing in only one element list.
     */
    public static List<String> abilities = List.of("None", "FireBall", "FireBreath", "WindCharge", "Blow", "PhaseChange", "RockThrow", "Tornado", "WaterStream", "Wall", "Collapse", "Flame", "IceSpike", "FireWave", "HighJump", "Bubble", "EarthTrap", "BurningGround", "Deflect", "WaterWhip", "EarthBall", "SmokeBomb", "Attract", "Extract", "Earthquake", "FireBlast", "AirScooter", "WaterRing", "Launch", "FireJet", "AirSlice", "IceDisks", "Dig", "FirePunch", "Repel", "WaterTower", "SeismicSense", "FireSpin", "Cool", "Freeze", "StoneSpikes", "FireShield", "WindBurst", "WaterManip", "Hole");
    public static List<String> fire_abilities =  List.of("None", "FireBall", "FireBreath", "Flame", "FireWave", "BurningGround", "SmokeBomb", "FireBlast", "FireJet", "FirePunch", "FireSpin", "FireShield");
    public static List<String> air_abilities = List.of("None", "WindCharge", "Blow", "Tornado", "HighJump", "Deflect", "Attract", "AirScooter", "AirSlice", "Repel", "Cool", "WindBurst");
    public static List<String> water_abilities = List.of("None", "PhaseChange", "WaterStream", "IceSpike", "Bubble", "WaterWhip", "Extract", "WaterRing", "IceDisks", "WaterTower", "Freeze", "WaterManip");
    public static List<String> earth_abilities = List.of("None", "RockThrow", "Wall", "Collapse", "EarthTrap", "EarthBall", "Earthquake", "Launch", "Dig", "SeismicSense", "StoneSpikes", "Hole");
    /**
     * Keys match the elements literals below, since setElement and setAbility look lists up by
     * those strings. "None" is in every list, so resetting a slot to it is always allowed.
     */
    public static Map<String, List<String>> elementToAbilitiesMap = Map.of("fire", fire_abilities, "air", air_abilities, "water", water_abilities, "earth", earth_abilities, "avatar", abilities);

    /**
     * Slot indices are registered as literals, so set accepts only 0 to 8 and needs no number
     * argument.
     */
    List<Integer> slots = List.of(0, 1, 2, 3, 4, 5, 6, 7, 8);
    List<String> elements = List.of("fire", "air", "water", "earth", "avatar");

    public SetBendingAbility(CommandDispatcher<CommandSourceStack> dispatcher) {
        LiteralArgumentBuilder<CommandSourceStack> command = Commands.literal("bending")
                .requires((stack) -> stack.hasPermission(2));

        // Each pass adds a set branch for one ability and one slot. Brigadier merges same-named
        // literal children, so the tree ends as one set node with 45 ability nodes, each with 9
        // slot nodes. The lambda captures this pass's ability and slot.
        for (var slot : slots) {
            for (var ability : abilities) {
                command = command.then(Commands.literal("set")
                        .then(Commands.literal(ability)
                                .then(Commands.literal(String.valueOf(slot))
                                        .executes(commandContext -> {
                                            setAbility(commandContext.getSource(), ability, slot);
                                            return 1;
                                        }))));
            }
        }

        // /bending toggle takes no arguments.
        command = command.then(Commands.literal("toggle")
                .executes(commandContext -> {
                    toggleBending(commandContext.getSource());
                    return 1;
                }));

        // /bending element <name>, one literal per entry in elements.
        for (var elt : elements) {
            command = command.then(Commands.literal("element")
                            .then(Commands.literal(elt)
                            .executes(commandContext -> {
                                setElement(commandContext.getSource(), elt);
                                return 1;
                            })));
        }

        // /bending SkillPoints <amount>: integer(0) makes Brigadier reject negatives before
        // executes runs. The value replaces the current points rather than adding to them, and the
        // client is sent the same number.
        command = command.then(Commands.literal("SkillPoints")
                        .then(Commands.argument("amount", IntegerArgumentType.integer(0))
                                .executes(commandContext -> {
                                        commandContext.getSource().getPlayer().getData(ModAttachments.BENDING_ABILITIES).skillPoints = IntegerArgumentType.getInteger(commandContext, "amount");
                                        PacketDistributor
                                        .sendToPlayer(commandContext.getSource().getPlayer(),
                                                new CSkillPoints(IntegerArgumentType.getInteger(commandContext, "amount")));
                                        commandContext.getSource().sendSuccess(() -> Component.literal("Set amount of skill points to: "+IntegerArgumentType.getInteger(commandContext, "amount")), false);
                                        return 1;
                                }))
                            );


        dispatcher.register(command);
    }

    /**
     * The element is set first, then disallowed unlocked abilities are collected and removed
     * afterwards, so the collection is not modified while it is iterated. Each slot holding a
     * disallowed ability becomes "None" with its own packet, and the element packet goes last.
     * Example: fire to water with FireBall in slot 2 sends one slot packet for slot 2, then the
     * element packet. Switching to avatar removes nothing. element always comes from elements, so
     * the map lookup never returns null.
     */
    private int setElement(CommandSourceStack source, String element) {

        ServerPlayer player = source.getPlayer();
        PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
        bendingAbilities.setBenderType(element);
        List<String> toBeRemoved = new ArrayList<>();
        for (String ability : bendingAbilities.unlockedAbilities) {
            if (!elementToAbilitiesMap.get(element).contains(ability)) {
                toBeRemoved.add(ability);
            }
        }
        for (String ability : toBeRemoved) {
            bendingAbilities.unlockedAbilities.remove(ability);
        }
        List<String> element_list = elementToAbilitiesMap.get(element);
        for (int slot = 0; slot <= 8; slot++) {
            String ability = bendingAbilities.getAbility(slot);
            if (!element_list.contains(ability)) {
                bendingAbilities.setAbility(slot, "None");
                PacketDistributor.sendToPlayer(player, new CBendingAbilityChange(slot, "None", bendingAbilities.getBendingOn()));
            }
        }
        PacketDistributor.sendToPlayer(player, new CBendingElementChange(element));
        source.sendSuccess(()-> Component.literal("Set Element to "+element), false);
        return 1;
    }

    /**
     * Flips the on/off flag and reports it in an ability-change packet for slot 0 whose ability is
     * the string "null" instead of an ability name; no slot is changed on the server.
     */
    private int toggleBending(CommandSourceStack source) {
        ServerPlayer player = source.getPlayer();
        PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
        bendingAbilities.setBendingOn(!bendingAbilities.getBendingOn());
        PacketDistributor.sendToPlayer(player, new CBendingAbilityChange(0, "null", bendingAbilities.getBendingOn()));
        if (bendingAbilities.getBendingOn()) {
            source.sendSuccess(()-> Component.literal("Bending activated"), false);
        } else {
            source.sendSuccess(()-> Component.literal("Bending disabled"), false);
        }
        return 1;
    }

    /**
     * Looks up the list for the player's stored element, and only names in it are written to the
     * slot and sent to the client. Example: an air bender running set FireBall 3 gets "Ability
     * isn't allowed", and slot 3 keeps its old ability. Returns 1 whether or not anything changed.
     */
    private int setAbility(CommandSourceStack source, String ability, int slot) throws CommandSyntaxException {
        ServerPlayer player = source.getPlayer();
        PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
        String element = bendingAbilities.getBenderType();
        if (elementToAbilitiesMap.get(element).contains(ability)) {
            if (!ability.equals("null")) {
                bendingAbilities.setAbility(slot, ability);
                PacketDistributor.sendToPlayer(player, new CBendingAbilityChange(slot, ability, bendingAbilities.getBendingOn()));
                source.sendSuccess(()-> Component.literal("Ability modified"), false);
            }
        } else {
            source.sendSuccess(()-> Component.literal("Ability isn't allowed"), false);
        }
        if (ability.equals("null")) {
            PacketDistributor.sendToPlayer(player, new CBendingAbilityChange(slot, ability, bendingAbilities.getBendingOn()));
        }
        System.out.println("Ability "+ability+" in slot "+slot);
        return 1;
    }
}
