/*
 * Drives earth abilities in a new world where the player is already an earthbender, then reads
 * blocks and entities to see what each cast changed. ready binds an ability to slot 0, sets the
 * reload and the look, then ticks once. Tests that loop over cases call earthbender again to reset
 * the world between them. The cases cover a wall rising over ticks, a thrown rock, casts on ice
 * doing nothing, Collapse following the yaw, and Dig in the plane of the clicked face.
 */
package org.lanlalio.bendingworld;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lanlalio.bendingworld.attachments.ModAttachments;
import org.lanlalio.bendingworld.entity.custom.CustomFallingBlockEntity;
import standin.Host;
import standin.Log;

class EarthCastingTest {
    @BeforeEach
    void earthbender() {
        Log.print = false;
        Host.newWorld();
        Host.command("/bending element earth");
    }

    static Sheep sheep(double x, double z) {
        Sheep sheep = EntityType.SHEEP.create(Host.serverLevel);
        sheep.moveTo(x, 5, z);
        Host.serverLevel.addFreshEntity(sheep);
        return sheep;
    }

    /** Puts the ability in slot 0, charges the reload and turns the player to yaw, pitch. */
    static void ready(String ability, float yaw, float pitch) {
        Host.command("/bending set " + ability + " 0");
        Host.localPlayer.getData(ModAttachments.BENDING_ABILITIES).setGeneralBendingReload(1000);
        Host.localPlayer.setYRot(yaw);
        Host.localPlayer.setXRot(pitch);
        Host.tick();
    }

    static boolean is(int x, int y, int z, Block block) {
        return Host.block(x, y, z).is(block);
    }

    @Test
    void wallRisesOverTheTicksAndAThrownRockHitsAMob() {
        // Slot 0 holds Wall and slot 1 RockThrow; later the selected slot switches to 1 for the
        // throw.
        Host.command("/bending set Wall 0");
        Host.command("/bending set RockThrow 1");
        Host.tick(60);
        // One tick after use on top of (0,4,3), only the first layer has risen: grass at y 5 and
        // air above. Twelve ticks later the columns x -1 to 1 reach y 8 with grass on top and
        // stone at y 5.
        Host.useOn(new BlockPos(0, 4, 3), Direction.UP);
        Host.tick();
        assertTrue(is(0, 5, 3, Blocks.GRASS_BLOCK) && is(0, 6, 3, Blocks.AIR));
        Host.tick(12);
        for (int x = -1; x <= 1; x++) assertTrue(is(x, 8, 3, Blocks.GRASS_BLOCK) && is(x, 5, 3, Blocks.STONE) && is(x, 9, 3, Blocks.AIR));

        Host.serverPlayer.getInventory().selected = 1;
        Host.syncInventory();
        // RockThrow lifts the block at (0,4,6), leaving air there, and the rock entity hangs at y
        // 5.75.
        Host.useOn(new BlockPos(0, 4, 6), Direction.UP);
        Host.tick(10);
        assertTrue(is(0, 4, 6, Blocks.AIR));
        CustomFallingBlockEntity rock = (CustomFallingBlockEntity) Host.entities().stream().filter(e -> e instanceof CustomFallingBlockEntity).findFirst().orElseThrow();
        assertEquals(5.75, rock.getY());
        // Using the rock sends it at the sheep at z 9. Five ticks later the hit must leave the
        // sheep at 2 of its 8 health.
        Sheep sheep = sheep(0.5, 9);
        Host.useEntity(rock);
        Host.tick(5);
        assertEquals(2, sheep.getHealth());
    }

    @Test
    void castsOnGroundOutsideTheTagDoNothing() {
        // Replaces the floor over x -2 to 2, z -1 to 4 with ice, a block outside the tag these
        // abilities bend.
        for (BlockPos pos : BlockPos.betweenClosed(new BlockPos(-2, 4, -1), new BlockPos(2, 4, 4))) Host.serverLevel.setBlockAndUpdate(pos, Blocks.ICE.defaultBlockState());
        Sheep sheep = sheep(0.5, 2.5);
        ready("EarthTrap", 0, 0);
        Host.useEntity(sheep);
        BlockPos ice = new BlockPos(0, 4, 3);
        // Each ability is readied afresh, so reload can't be what stops it. These four are clicked
        // on the ice, and the six after are cast looking steeply up at pitch -80.
        for (String ability : new String[]{"RockThrow", "Wall", "Collapse", "Dig"}) {
            ready(ability, 0, 0);
            Host.useOn(ice, Direction.UP);
            Host.tick(15);
        }
        for (String ability : new String[]{"EarthBall", "Earthquake", "Launch", "SeismicSense", "StoneSpikes", "Hole"}) {
            ready(ability, 0, -80);
            Host.use();
            Host.tick(15);
        }
        // Every layer from y 4 to 8 is checked: y 4 must still be ice and nothing above may be
        // ice.
        for (BlockPos pos : BlockPos.betweenClosed(new BlockPos(-2, 4, -1), new BlockPos(2, 8, 4))) assertEquals(pos.getY() == 4, is(pos.getX(), pos.getY(), pos.getZ(), Blocks.ICE), pos.toString());
        // The count stays at two, so none of the casts spawned an entity.
        assertEquals(2, Host.entities().size());
        // EarthTrap on the sheep over ice must produce no chat line naming it.
        assertFalse(Log.has("chat", "entity.minecraft.sheep"));
    }

    @Test
    void collapseDropsTheSideBlocksAcrossTheYaw() {
        // Each case is {yaw, dx, dz}. Besides the clicked column, the columns at (dx,dz) and
        // (-dx,-dz) from it must fall. At yaw 0 that is x ±1 on the same z; at yaw 135 it is the
        // diagonal (-1,+1) and (1,-1).
        int[][] cases = {{0, 1, 0}, {135, -1, 1}};
        for (int[] c : cases) {
            earthbender();
            // Clearing y 3 under the 3x3 area gives dropped blocks room to fall, so a fallen
            // column shows grass at y 3 and air at y 4.
            for (BlockPos pos : BlockPos.betweenClosed(new BlockPos(-1, 3, 2), new BlockPos(1, 3, 4))) Host.serverLevel.setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
            ready("Collapse", c[0], 0);
            Host.useOn(new BlockPos(0, 4, 3), Direction.UP);
            Host.tick(20);
            for (BlockPos pos : BlockPos.betweenClosed(new BlockPos(-1, 3, 2), new BlockPos(1, 3, 4))) {
                int dx = pos.getX(), dz = pos.getZ() - 3;
                boolean fell = dx == 0 && dz == 0 || dx == c[1] && dz == c[2] || dx == -c[1] && dz == -c[2];
                assertEquals(fell, is(pos.getX(), 3, pos.getZ(), Blocks.GRASS_BLOCK), c[0] + " " + pos);
                assertEquals(fell, is(pos.getX(), 4, pos.getZ(), Blocks.AIR), c[0] + " " + pos);
            }
        }
    }

    @Test
    void digBreaksTheSquareInThePlaneOfTheClickedFace() {
        for (Direction face : new Direction[]{Direction.UP, Direction.EAST}) {
            earthbender();
            ready("Dig", 0, 0);
            Host.useOn(new BlockPos(0, 4, 3), face);
            Host.tick();
            for (BlockPos pos : BlockPos.betweenClosed(new BlockPos(-1, 2, 2), new BlockPos(1, 4, 4))) {
                // along is the offset across the clicked face: y minus 4 for UP and x for EAST.
                // The dug square is y 4 for UP and x 0 for EAST.
                int along = face == Direction.UP ? pos.getY() - 4 : face == Direction.NORTH ? pos.getZ() - 3 : pos.getX();
                // y 2 lies outside the square centred on y 4, so it must stay solid.
                boolean dug = along == 0 && pos.getY() >= 3;
                assertEquals(dug, Host.block(pos.getX(), pos.getY(), pos.getZ()).isAir(), face + " " + pos);
            }
        }
    }
}
