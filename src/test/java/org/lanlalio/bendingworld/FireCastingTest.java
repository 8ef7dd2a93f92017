/*
 * Tests fire abilities in a new world where the player starts as a firebender, casting with
 * Host.use and stepping ticks. It checks damage and burning from FireBall and FireWave, and that a
 * cast too soon or with bending toggled off spawns nothing. It also checks that an avatar's casts
 * go to each ability's own element, that Flame moves a light block with the player and survives a
 * save, and that a FireWave stopped by stone leaves no state for the next cast.
 */
package org.lanlalio.bendingworld;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.projectile.windcharge.BreezeWindCharge;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lanlalio.bendingworld.attachments.ModAttachments;
import org.lanlalio.bendingworld.bending.PlayerBendingAbilities;
import org.lanlalio.bendingworld.entity.custom.firebending.FireBallProjectile;
import standin.Host;
import standin.Log;

class FireCastingTest {
    @BeforeEach
    void firebender() {
        Log.print = false;
        Host.newWorld();
        Host.command("/bending element fire");
    }

    static Sheep sheep(double z) {
        Sheep sheep = EntityType.SHEEP.create(Host.serverLevel);
        sheep.moveTo(0.5, 5, z);
        Host.serverLevel.addFreshEntity(sheep);
        return sheep;
    }

    static PlayerBendingAbilities client() {
        return Host.localPlayer.getData(ModAttachments.BENDING_ABILITIES);
    }

    /**
     * Counts live entities of one class in Host's entity list.
     */
    static long count(Class<?> kind) {
        return Host.entities().stream().filter(kind::isInstance).count();
    }

    @Test
    void aFireBallAndAFireWaveBurnMobs() {
        Host.command("/bending set FireBall 0");
        Host.tick(20);
        Sheep first = sheep(6);
        Host.use();
        Host.tick(6);
        // FireBall leaves the sheep at 2 of 8 health within six ticks and sets it burning.
        assertEquals(2, first.getHealth());
        assertTrue(first.isOnFire());
        first.discard();

        Host.command("/bending set FireWave 0");
        Host.tick(50);
        Sheep second = sheep(4);
        Host.use();
        Host.tick(12);
        // FireWave only has to deal some damage and set the sheep on fire.
        assertTrue(second.getHealth() < 8 && second.isOnFire());
    }

    @Test
    void theReloadAndBendingOffHoldCastsBack() {
        Host.command("/bending set FireBall 0");
        Host.tick(10);
        // Ten ticks after binding is too soon: no fireball appears, and the client's reload reads
        // 20.
        Host.use();
        assertEquals(0, count(FireBallProjectile.class));
        assertEquals(20, client().getGeneralBendingReload());

        Host.tick(10);
        Host.command("/bending toggle");
        // With bending toggled off the cast does nothing. After toggling back on, the same use
        // fires, and the reload is then 0 on both client and server.
        Host.use();
        assertEquals(0, count(FireBallProjectile.class));
        Host.command("/bending toggle");
        Host.use();
        assertEquals(1, count(FireBallProjectile.class));
        assertEquals(0, client().getGeneralBendingReload());
        assertEquals(0, Host.serverPlayer.getData(ModAttachments.BENDING_ABILITIES).getGeneralBendingReload());
    }

    @Test
    void castsGoToTheClassOfTheAbilitysElement() {
        Host.command("/bending element avatar");
        // As avatar, slot 0 holds an air ability and slot 1 a fire one, and each use must produce
        // that ability's own projectile type.
        Host.command("/bending set WindCharge 0");
        Host.command("/bending set FireBall 1");
        Host.tick(20);
        Host.use();
        assertEquals(1, count(BreezeWindCharge.class));
        Host.serverPlayer.getInventory().selected = 1;
        Host.syncInventory();
        Host.tick(20);
        Host.use();
        assertEquals(1, count(FireBallProjectile.class));

        // Slot 2 has no ability bound, yet the use still leaves the client reload at 40.
        Host.serverPlayer.getInventory().selected = 2;
        Host.syncInventory();
        Host.tick(20);
        Host.use();
        assertEquals(40, client().getGeneralBendingReload());
    }

    @Test
    void flamePutsTheLightUpAndTakesItDown() {
        Host.command("/bending set Flame 0");
        Host.tick(3);
        Host.use();
        Host.tick();
        // Flame keeps a light block at (0,6,0) over the player. Moving the player to x 2.5 must
        // move the light to (2,6,0) on the next tick, and a second use removes it.
        assertTrue(Host.block(0, 6, 0).is(Blocks.LIGHT));
        Host.localPlayer.setPos(2.5, 5, 0.5);
        Host.tick();
        assertTrue(Host.block(0, 6, 0).isAir() && Host.block(2, 6, 0).is(Blocks.LIGHT));
        Host.tick(3);
        Host.use();
        Host.tick();
        assertTrue(Host.block(2, 6, 0).isAir());

        // Flame is turned on again and then saved and loaded. The client must still see flaming,
        // and the following use still clears the light.
        Host.tick(3);
        Host.use();
        Host.tick();
        Host.load(Host.save());
        assertTrue(client().flaming);
        Host.tick(3);
        Host.use();
        Host.tick();
        assertTrue(Host.block(2, 6, 0).isAir());
    }

    @Test
    void aFireWaveCutShortLeavesNothingToTheNext() {
        Host.command("/bending set FireWave 0");
        // Stone at (2,5,1) lies in the wave's path, cutting it short and leaving dead angles
        // recorded on the client.
        Host.serverLevel.setBlockAndUpdate(new BlockPos(2, 5, 1), Blocks.STONE.defaultBlockState());
        Host.tick(50);
        Host.use();
        Host.tick(3);
        assertFalse(client().fireWaveDeadAngles.isEmpty());
        // Binding another ability is enough to reset the wave state: distance goes back to 1 and
        // the dead angles are cleared.
        Host.command("/bending set FireBall 1");
        assertEquals(1, client().fireWaveDistance);
        assertTrue(client().fireWaveDeadAngles.isEmpty());
    }
}
