/*
 * Exercises air and water abilities end to end in a fresh Host world rebuilt before each test.
 * Casts are driven through chat commands, clicks and ticks, and the tests then check entities,
 * blocks, inventories and the bending attachment. Because the helpers share Host's static world,
 * each test relies on the @BeforeEach reset. bind picks an element, puts one ability in slot 0 and
 * ticks 60 times before any cast. The cases cover knockback, a foreign tornado's pull, water taken
 * from buckets or nearby blocks and given back, markers surviving a save round trip, and the
 * timing of Deflect.
 */
package org.lanlalio.bendingworld;

import static org.junit.jupiter.api.Assertions.*;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lanlalio.bendingworld.attachments.ModAttachments;
import org.lanlalio.bendingworld.bending.PlayerBendingAbilities;
import org.lanlalio.bendingworld.entity.ModEntities;
import org.lanlalio.bendingworld.entity.custom.CustomMarkerEntity;
import org.lanlalio.bendingworld.entity.custom.airbending.TornadoEntity;
import standin.Host;
import standin.Log;

class AirWaterCastingTest {
    @BeforeEach
    void world() {
        Log.print = false;
        Host.newWorld();
    }

    /**
     * Slot 0 is the selected hotbar slot in a new world, so the ability bound here is the one
     * Host.use casts.
     */
    static void bind(String element, String ability) {
        Host.command("/bending element " + element);
        Host.command("/bending set " + ability + " 0");
        Host.tick(60);
    }

    /**
     * Places a sheep at x 0.5, y 5 and the given z, and adds it to the server level so it ticks
     * with the world.
     */
    static Sheep sheep(double z) {
        Sheep sheep = new Sheep(EntityType.SHEEP, Host.serverLevel);
        sheep.setPos(0.5, 5, z);
        Host.serverLevel.addFreshEntity(sheep);
        return sheep;
    }

    /**
     * Server-side attachment. The Deflect test also reads the local player's copy to show the
     * state reached the client.
     */
    static PlayerBendingAbilities data() {
        return Host.serverPlayer.getData(ModAttachments.BENDING_ABILITIES);
    }

    @Test
    void blowThrowsTheClickedMob() {
        // Blow on a clicked mob must carry the sheep from z 3.5 past z 5 and lift it above y 5
        // within two ticks.
        bind("air", "Blow");
        Sheep sheep = sheep(3.5);
        Host.useEntity(sheep);
        Host.tick(2);
        assertTrue(sheep.getZ() > 5 && sheep.getY() > 5, sheep.toString());
    }

    @Test
    void anotherPlayersTornadoPullsThePlayer() {
        // The random owner UUID makes the tornado belong to someone other than the tested player.
        // Placed at x 2.5, it must pull the local player past x 1 within three ticks.
        TornadoEntity tornado = new TornadoEntity(ModEntities.TORNADO.get(), Host.serverLevel, UUID.randomUUID());
        tornado.setPos(2.5, 5, 0.5);
        Host.serverLevel.addFreshEntity(tornado);
        Host.tick(3);
        assertTrue(Host.localPlayer.getX() > 1, Host.localPlayer.toString());
    }

    @Test
    void waterStreamFromABucketHurtsAMobAndEmptiesTheBucket() {
        bind("water", "WaterStream");
        // Slot 1 holds the bucket while slot 0 keeps the bound ability. syncInventory pushes the
        // server change to the client, so both copies can be compared after the cast.
        Host.serverPlayer.getInventory().setItem(1, new ItemStack(Items.WATER_BUCKET));
        Host.syncInventory();
        Sheep sheep = sheep(4.5);
        Host.use();
        Host.tick(5);
        // A sheep starts with 8 health, so the stream must deal all of it within five ticks.
        assertEquals(0, sheep.getHealth());
        assertSame(Items.BUCKET, Host.serverPlayer.getInventory().getItem(1).getItem());
        assertSame(Items.BUCKET, Host.localPlayer.getInventory().getItem(1).getItem());

        // The second cast draws from the offhand bucket after 30 more ticks. The check runs
        // straight after use, so the bucket must be emptied by the cast itself, on both sides.
        Host.serverPlayer.getInventory().offhand.set(0, new ItemStack(Items.WATER_BUCKET));
        Host.tick(30);
        Host.use();
        assertSame(Items.BUCKET, Host.serverPlayer.getInventory().offhand.get(0).getItem());
        assertSame(Items.BUCKET, Host.localPlayer.getInventory().offhand.get(0).getItem());
    }

    @Test
    void waterNeedsWaterNearOrABucketAndIsGivenBack() {
        // With no water near and no bucket, the cast spawns nothing and the entity count is
        // unchanged.
        bind("water", "WaterStream");
        int before = Host.entities().size();
        Host.use();
        Host.tick(3);
        assertEquals(before, Host.entities().size());

        // Bubble at (6.5, 4, 6.5) must turn both (6,4,6) and (5,4,5) to air. A second use ten
        // ticks later releases it, emptying bubbledBlocks and putting the water back in both
        // blocks.
        Host.command("/bending set Bubble 0");
        Host.localPlayer.setPos(6.5, 4, 6.5);
        Host.tick(2);
        Host.use();
        Host.tick(2);
        assertTrue(Host.block(6, 4, 6).isAir() && Host.block(5, 4, 5).isAir());
        Host.tick(10);
        Host.use();
        Host.tick(1);
        assertTrue(data().bubbledBlocks.isEmpty());
        assertSame(Blocks.WATER, Host.block(6, 4, 6).getBlock());
        assertSame(Blocks.WATER, Host.block(5, 4, 5).getBlock());

        // WaterTower lifts the player above y 9 on water reaching (6,8,6). The next use clears the
        // column from y 5 to 13, and the player must land back at y 4 with all 20 health.
        Host.command("/bending set WaterTower 0");
        Host.tick(30);
        Host.use();
        Host.tick(20);
        assertTrue(Host.localPlayer.getY() > 9);
        assertSame(Blocks.WATER, Host.block(6, 8, 6).getBlock());
        Host.tick(30);
        Host.use();
        for (int y = 5; y <= 13; y++) assertTrue(Host.block(6, y, 6).isAir(), "y " + y);
        Host.tick(40);
        assertEquals(4, Host.localPlayer.getY(), 0.01);
        assertEquals(20, Host.serverPlayer.getHealth());
    }

    /**
     * Simulates an unload and reload: saves the marker's data, discards it and builds a fresh
     * entity from that tag, so a test can check what survives persistence.
     */
    static CustomMarkerEntity reload(CustomMarkerEntity marker) {
        CompoundTag saved = marker.saveWithoutId(new CompoundTag());
        marker.discard();
        CustomMarkerEntity loaded = ModEntities.CUSTOM_MARKER.get().create(Host.serverLevel);
        loaded.load(saved);
        Host.serverLevel.addFreshEntity(loaded);
        return loaded;
    }

    @Test
    void markersOutliveASaveAndHeldWaterEndsWithoutItsPlayer() {
        CustomMarkerEntity placed = new CustomMarkerEntity(Host.serverLevel, 0.5, 6, 3.5, "SmokeBomb");
        Host.serverLevel.addFreshEntity(placed);
        Host.tick(1);
        // ZPos is the key under which the marker saves its z; it must equal the z given to the
        // constructor.
        assertEquals(3.5, placed.saveWithoutId(new CompoundTag()).getDouble("ZPos"));
        placed.discard();

        // WaterManip at pitch 45 takes hold of water. After the held marker is reloaded and the
        // look levelled, (6,4,5) must be air and water must stand at (6,6,6), so the reloaded
        // marker still follows the player.
        bind("water", "WaterManip");
        Host.localPlayer.setPos(6.5, 5, 3.5);
        Host.localPlayer.setXRot(45);
        Host.use();
        Host.tick(1);
        CustomMarkerEntity held = (CustomMarkerEntity) Host.entities().stream().filter(e -> e instanceof CustomMarkerEntity).findFirst().orElseThrow();
        CustomMarkerEntity loaded = reload(held);
        Host.localPlayer.setXRot(0);
        Host.tick(1);
        assertTrue(Host.block(6, 4, 5).isAir());
        assertSame(Blocks.WATER, Host.block(6, 6, 6).getBlock());

        // The player leaves the world while the marker is reloaded, then comes back. The marker
        // must remove itself, and the water at (6,6,6) stays.
        CompoundTag player = Host.save();
        Host.world.entities.remove(Host.serverPlayer);
        loaded = reload(loaded);
        Host.load(player);
        Host.tick(1);
        assertTrue(loaded.isRemoved());
        assertSame(Blocks.WATER, Host.block(6, 6, 6).getBlock());

        // The smoke bomb plus the marker from one new use give a count of 2, so the removed marker
        // no longer blocks a fresh cast.
        Host.serverLevel.addFreshEntity(new CustomMarkerEntity(Host.serverLevel, 6.5, 5, 3.5, "SmokeBomb"));
        Host.tick(30);
        Host.use();
        assertEquals(2, Host.entities().stream().filter(e -> e instanceof CustomMarkerEntity).count());
    }

    @Test
    void deflectRemovesASmokeBombNearTheDeflectingPlayerForFortyTicks() {
        bind("air", "Deflect");
        CustomMarkerEntity kept = new CustomMarkerEntity(Host.serverPlayer, Host.serverLevel, "SmokeBomb");
        Host.serverLevel.addFreshEntity(kept);
        Host.tick(1);
        assertFalse(kept.isRemoved());
        Host.use();
        CustomMarkerEntity bomb = new CustomMarkerEntity(Host.serverPlayer, Host.serverLevel, "SmokeBomb");
        Host.serverLevel.addFreshEntity(bomb);
        Host.tick(1);
        assertTrue(bomb.isRemoved());
        Host.tick(39);
        assertFalse(data().deflecting);
        assertFalse(Host.localPlayer.getData(ModAttachments.BENDING_ABILITIES).deflecting);
    }
}
