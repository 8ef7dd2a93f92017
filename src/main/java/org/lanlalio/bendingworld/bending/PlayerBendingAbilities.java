/*
 * Holds one player's bending state: nine ability slots, the element choice, a reload counter,
 * unlocked abilities and skill points. It also holds many per-ability flags, positions and timers
 * that the bending use and tick methods read and write between ticks. Only a subset is written to
 * NBT and read back, and copyFrom carries over a similar subset. Every other field takes its
 * default value in a new instance.
 */
package org.lanlalio.bendingworld.bending;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.util.INBTSerializable;

import org.jetbrains.annotations.UnknownNullability;

public class PlayerBendingAbilities implements INBTSerializable<CompoundTag> {
    public int ticksSinceJoined = 0;
    public boolean hasChosenElement = false;
    public boolean chooseElementScreenOpen = false;
    public String benderType = "None";
    public int generalBendingReload = 0;
    public boolean bendingOn = true;
    public boolean isWaternear = false;
    public int bendingTimer = 0;
    public boolean walling = false;
    public BlockPos targetBlockpos;
    public BlockPos targetBlockpos2;
    public BlockPos targetBlockpos3;
    public int wallDepth = 0;
    public boolean flaming = false;
    /**
     * Position of the light placed by the flame, or null when there is none. It is saved to NBT so
     * the light can still be found and removed after a reload.
     */
    public BlockPos flameBlockPos = null;
    public Vec3 fireWaveStartPos;
    /**
     * Fire wave radius. 1 is also the value the wave tick resets it to when a wave ends.
     */
    public double fireWaveDistance = 1;
    public double fireWaveAngle;
    public boolean fireWaving = false;
    public Vec3 burningGroundStartPos;
    /**
     * Radius before the first use. useBurningGroundAbility sets it to 3 each time the ability is
     * used.
     */
    public double burningGroundDistance = 1.5;
    public boolean burningGrounding = false;
    /**
     * The region where burning ground may place fire, built around its start position.
     */
    public AABB burningGroundBox;
    /**
     * Angles in radians that hit a solid block during the current fire wave and are skipped on
     * later rings. The list is cleared when the wave ends or a slot changes.
     */
    public List<Double> fireWaveDeadAngles = new ArrayList<>();
    public boolean highJumping = false;
    public int highJumpStrength = 0;
    public boolean jumping;
    public boolean bubbling;
    public List<BlockPos> bubbledBlocks = new ArrayList<>();
    public boolean bisonFlyOrder = false;
    public boolean deflecting = false;
    public int deflectTime = 0;
    public boolean waterWhipping = false;
    public int waterWhipTime = 0;
    public double waterWhipRotX;
    public double waterWhipRotY;
    public double waterWhipXPos;
    public double waterWhipYPos;
    public double waterWhipZPos;
    public boolean earthballing = false;
    public boolean earthballsetting = false;
    public BlockPos earthballStartPos;
    public boolean earthquaking = false;
    public int earthquakeTime = 0;
    public BlockPos earthquakeStartPos;
    /**
     * Counts flame ticks so that the flame sound plays on every 40th tick.
     */
    public int flameSoundTime = 0;
    public boolean fireBlasting = false;
    public Vec3 fireBlastPos;
    /**
     * Calls the current fire blast has flown so far. 0 means the next tick records a new start.
     */
    public int fireBlastTime = 0;
    public double fireBlastRotX;
    public double fireBlastRotY;
    public boolean waterRinging;
    public int waterRingAmmo = 3;
    public boolean launching = false;
    public int launchTime = 0;
    public Vec3 launchPos ;
    public double launchDirX ;
    public double launchDirZ;
    public boolean fireJetting;
    public int fireJetTime = 0;
    public Vec3 airSlicePosition = Vec3.ZERO;
    public Vec3 airSliceDirection;
    public int airSliceTime = 0;
    public boolean airSlicing = false;
    public Direction lastClickedFace;
    public List<String> unlockedAbilities = new ArrayList<>();
    public int skillPoints = 0;
    public int jumpCount = 0;
    public int underWaterTicks = 0;
    public int earthBlocksBroken = 0;
    /**
     * Fire punch countdown. It starts at 40 and is set back to 40 when a punch ends.
     */
    public int firePunchTime = 40;
    public boolean firePunching = false;
    public boolean repelling = false;
    public boolean waterTowering = false;
    public List<BlockPos> waterTowerBlocks = new ArrayList<>();
    public BlockPos waterTowerStartPos;
    public int seismicSenseTime = 0;
    public Vec3 fireSpinStartPos;
    public double fireSpinDistance = 1;
    public double fireSpinAngle;
    public boolean fireSpinning = false;
    /**
     * Plays the same role for fire spin as fireWaveDeadAngles does for the wave. It is cleared
     * when a spin ends.
     */
    public List<Double> fireSpinDeadAngles = new ArrayList<>();
    public boolean fireShielding = false;
    public int fireShieldTime = 0;
    /**
     * Slots 0 to 8, each filled with None at the start. The entries are copied into a HashMap
     * because Map.of is immutable and setAbility must write to it. deserializeNBT depends on these
     * keys existing, since replace does nothing for a missing key.
     */
    Map<Integer, String> abilitiesMap = new HashMap<>(Map.of(0, "None", 1, "None", 2, "None", 3, "None",
            4, "None", 5, "None", 6, "None", 7, "None", 8, "None"));
    /**
     * A hex colour value for each ability ID, including None. The map is immutable, and get
     * returns null for an ID that is not listed.
     */
    public static Map<String, Integer> abilityColorsMap = Map.ofEntries(
            Map.entry("None", 0x444444),
            Map.entry("FireBall", 0xFF0000),
            Map.entry("FireBreath", 0xFF0000),
            Map.entry("WindCharge", 0x888888),
            Map.entry("Blow", 0xEEEEEE),
            Map.entry("PhaseChange", 0x008DFF),
            Map.entry("RockThrow", 0x744700),
            Map.entry("Tornado", 0xEEEEEE),
            Map.entry("WaterStream", 0x0000EE),
            Map.entry("Wall", 0x744700),
            Map.entry("Collapse", 0x744700),
            Map.entry("Flame", 0xFF0000),
            Map.entry("IceSpike", 0x008DFF),
            Map.entry("FireWave", 0xFF0000),
            Map.entry("HighJump", 0xEEEEEE),
            Map.entry("Bubble", 0x0000EE),
            Map.entry("EarthTrap", 0x744700),
            Map.entry("BurningGround", 0xFF0000),
            Map.entry("Deflect", 0xEEEEEE),
            Map.entry("WaterWhip", 0x0000EE),
            Map.entry("EarthBall", 0x744700),
            Map.entry("SmokeBomb", 0x222222),
            Map.entry("Attract", 0xEEEEEE),
            Map.entry("Extract", 0x0000EE),
            Map.entry("Earthquake", 0x744700),
            Map.entry("FireBlast", 0xFF0000),
            Map.entry("AirScooter", 0xEEEEEE),
            Map.entry("WaterRing", 0x0000EE),
            Map.entry("Launch", 0x744700),
            Map.entry("FireJet", 0xFF0000),
            Map.entry("AirSlice", 0xEEEEEE),
            Map.entry("IceDisks", 0x008DFF),
            Map.entry("Dig", 0x744700),
            Map.entry("FirePunch", 0xFF0000),
            Map.entry("Repel", 0xEEEEEE),
            Map.entry("WaterTower", 0x0000EE),
            Map.entry("SeismicSense", 0x222222),
            Map.entry("FireSpin", 0xFF0000),
            Map.entry("Cool", 0xEEEEEE),
            Map.entry("Freeze", 0x008DFF),
            Map.entry("StoneSpikes", 0x7F7F7F),
            Map.entry("FireShield", 0xFF0000),
            Map.entry("WindBurst", 0xEEEEEE),
            Map.entry("WaterManip", 0x0000EE),
            Map.entry("Hole", 0x744700)


    );

    public void setFlaming(boolean bool){
        this.flaming = bool;
    }
    public boolean getFlaming(){
        return this.flaming;
    }

    public void setWallDepth(int depth){
         wallDepth = depth;
    }

    public int getWallDepth(){
        return wallDepth;
    }

    public BlockPos getTargetBlockpos(){
        return targetBlockpos;
    }
    public void setTargetBlockpos(BlockPos blockPos){
        targetBlockpos = blockPos;
    }
    public BlockPos getTargetBlockpos2(){
        return targetBlockpos2;
    }
    public void setTargetBlockpos2(BlockPos blockPos){
        targetBlockpos2 = blockPos;
    }
    public BlockPos getTargetBlockpos3(){
        return targetBlockpos3;
    }
    public void setTargetBlockpos3(BlockPos blockPos){
        targetBlockpos3 = blockPos;
    }


    public boolean getWalling(){
        return walling;
    }
    public void setWalling(boolean bool){
        walling = bool;
    }

    public int getBendingTimer(){
        return bendingTimer;
    }
    public void setBendingTimer(int time){
        bendingTimer = time;
    }
    public void addBendingTimer(){
        bendingTimer++;
    }
    public boolean getBendingOn(){
        return bendingOn;
    }
    public void setBendingOn(boolean bendingOn){
        this.bendingOn = bendingOn;
    }

    public boolean getisWaterNear(){
        return isWaternear;
    }
    public void setisWaterNear(boolean bool){
        isWaternear = bool;
    }

    public int getGeneralBendingReload(){
        return generalBendingReload;
    }
    public void setGeneralBendingReload(int value){
        generalBendingReload = value;
    }
    /**
     * Adds 2 while the value is at most 1000, so it stops at 1001 or 1002. Starting from 0, it
     * reaches 1002 after 501 calls and then stays there.
     */
    public void addGeneralBendingReload(){
        if(generalBendingReload <=1000){
            generalBendingReload+=2;
        }
    }
    /**
     * Returns null for a slot outside 0 to 8.
     */
    public String getAbility(Integer slot){
        return abilitiesMap.get(slot);
    }
    public void setBenderType(String benderType) {
        this.benderType = benderType;
    }
    public String getBenderType(){
        return this.benderType;
    }
    /**
     * Changing any slot stops the flame, fire wave, bubble, high jump and deflect states. It also
     * resets the wave distance, the wave's dead angles and the deflect time, so none of these
     * carries on under a different slot layout.
     */
    public void setAbility(int slot, String abilityID) {
        abilitiesMap.put(slot,abilityID);
        flaming = false;
        fireWaving = false;
        fireWaveDistance = 1;
        fireWaveDeadAngles.clear();
        bubbling = false;
        highJumping = false;
        deflecting = false;
        deflectTime = 0;
    }

    /**
     * The map and the list are assigned, not copied, so this object and source share them. A later
     * change through either one shows up in both.
     */
    public void copyFrom(PlayerBendingAbilities source){
        this.abilitiesMap = source.abilitiesMap;
        this.benderType = source.benderType;
        this.bendingOn = source.bendingOn;
        this.generalBendingReload = source.generalBendingReload;
        this.hasChosenElement = source.hasChosenElement;
        this.ticksSinceJoined = source.ticksSinceJoined;
        this.unlockedAbilities = source.unlockedAbilities;
        this.skillPoints = source.skillPoints;
    }
    /**
     * Scans the entries in order and returns the first key whose value matches, or null if none
     * does. Objects.equals also handles null values. When several keys share a value, such as
     * slots holding None, which key comes back depends on the map's iteration order.
     */
    public static <T, E> T getKeyByValue(Map<T, E> map, E value) {
        for (Map.Entry<T, E> entry : map.entrySet()) {
            if (Objects.equals(value, entry.getValue())) {
                return entry.getKey();
            }
        }
        return null;
    }

    public boolean isWaternear(){
        return isWaternear;
    }

    /**
     * Writes the slots as bending0 to bending8 and the unlocked abilities as ability0 onward, with
     * their count under abilitiesNumber. flameBlockPos is written as a packed long only when it is
     * set. Progress of running abilities, such as wave radius or blast time, is not saved.
     */
    @Override
    public @UnknownNullability CompoundTag serializeNBT(HolderLookup.Provider provider) {
        CompoundTag nbt = new CompoundTag();
        for(int i = 0; i <= 8; i++){
            nbt.putString("bending" + i, abilitiesMap.get(i));
        }
        nbt.putString("benderType", benderType);
        nbt.putInt("generalBendingReload", generalBendingReload);
        nbt.putBoolean("bendingOn", bendingOn);
        nbt.putBoolean("flaming", flaming);
        if(flameBlockPos != null) nbt.putLong("flameBlockPos", flameBlockPos.asLong());
        nbt.putBoolean("hasChosenElement", hasChosenElement);
        int i = 0;
        for(String ability : unlockedAbilities) {
            nbt.putString("ability" + i, ability);
            i++;
        }
        nbt.putInt("abilitiesNumber", unlockedAbilities.size());
        nbt.putInt("skillPoints", skillPoints);
        return nbt;
    }

    /**
     * Reads back what serializeNBT writes. A missing number or boolean key gives 0 or false, and a
     * missing flameBlockPos gives null. The unlocked list is replaced only when abilitiesNumber is
     * above 0, so a count of 0 keeps the current list, while a count of 3 reads ability0, ability1
     * and ability2.
     */
    @Override
    public void deserializeNBT(HolderLookup.Provider provider, CompoundTag nbt) {
        for(int i = 0; i <= 8; i++){
            abilitiesMap.replace(i, nbt.getString("bending" + i));
        }
        benderType = nbt.getString("benderType");
        generalBendingReload = nbt.getInt("generalBendingReload");
        bendingOn = nbt.getBoolean("bendingOn");
        flaming = nbt.getBoolean("flaming");
        flameBlockPos = nbt.contains("flameBlockPos") ? BlockPos.of(nbt.getLong("flameBlockPos")) : null;
        hasChosenElement = nbt.getBoolean("hasChosenElement");
        int abilitiesNumber = nbt.getInt("abilitiesNumber");
        if(abilitiesNumber > 0){
            unlockedAbilities = new ArrayList<>();
            for(int i = 0; i <= abilitiesNumber - 1; i++){
                unlockedAbilities.add(nbt.getString("ability" + i));
            }
        }
        skillPoints = nbt.getInt("skillPoints");
    }
}
