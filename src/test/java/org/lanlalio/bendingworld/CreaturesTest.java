/*
 * Checks the mod's animals. Spawn eggs must hatch mobs with set health, speed and sounds that
 * breed when fed; the sky bison sits only for its owner; and the otter penguin's spawn rules
 * accept ice and water but not stone. Each test starts from a new Host world. fromEgg and feed
 * both act through the server player's slot 0, so each call overwrites whatever that slot held.
 */
package org.lanlalio.bendingworld;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lanlalio.bendingworld.entity.ModEntities;
import org.lanlalio.bendingworld.entity.custom.mobs.SkyBisonEntity;
import org.lanlalio.bendingworld.item.ModItems;
import standin.Host;
import standin.Log;

class CreaturesTest {
    @BeforeEach
    void world() {
        Log.print = false;
        Host.newWorld();
    }

    /**
     * Uses the egg on the top face of the block at (x, 4, -8), then takes the last entity in the
     * list as the newly hatched one.
     */
    static Animal fromEgg(Item egg, int x) {
        Host.serverPlayer.getInventory().setItem(0, new ItemStack(egg));
        Host.useOn(new BlockPos(x, 4, -8), Direction.UP);
        return (Animal) Host.entities().get(Host.entities().size() - 1);
    }

    static void feed(Animal animal, Item food) {
        Host.serverPlayer.getInventory().setItem(0, new ItemStack(food));
        Host.useEntity(animal);
    }

    @Test
    void creaturesHatchWithAttributesAndSoundsAndBreed() {
        // The first five spawn eggs in registration order must line up by index with the five
        // entries of foods, health, speed and ambient.
        List<Item> eggs = ModItems.ITEMS.getEntries().stream().map(h -> (Item) h.get()).filter(i -> i instanceof SpawnEggItem).toList();
        Item[] foods = {Items.APPLE, Items.SALMON, Items.MELON_SLICE, Items.CHICKEN, Items.COD};
        double[] health = {40, 30, 10, 8, 12}, speed = {0.2, 0.22, 0.3, 0.3, 0.25};
        // Index 1 has no ambient sound, which is why the check below expects false when i is 1.
        String[] ambient = {"bison", "", "flying_lemur", "fire_ferret", "otter_penguin"};
        for (int i = 0; i < 5; i++) {
            // Pairs stand one block apart on x and six blocks from the next pair: x -12/-11,
            // -6/-5, 0/1, 6/7 and 12/13.
            Animal a = fromEgg(eggs.get(i), i * 6 - 12), b = fromEgg(eggs.get(i), i * 6 - 11);
            assertTrue(a.getType() == ((SpawnEggItem) eggs.get(i)).getType(null) && a.getHealth() == health[i]
                    && a.getAttributeValue(Attributes.MOVEMENT_SPEED) == speed[i]);
            for (Animal p : List.of(a, b)) while (!p.isInLove()) feed(p, foods[i]);
            // Clearing the log first means the sound check only sees the ambient call that
            // follows.
            Log.LINES.clear();
            a.playAmbientSound();
            assertEquals(i != 1, Log.has("sound", ambient[i] + "_ambient"));
        }
        Host.tick(100);
        // After 100 ticks each of the five pairs must have produced a baby, giving five distinct
        // baby types.
        assertEquals(5, Host.entities().stream().filter(e -> e instanceof Animal a && a.isBaby()).map(Entity::getType).distinct().count());
        // The sounds checked are bison ones, so the entity at index 1 is expected to be the first
        // hatched bison.
        Host.attack(Host.entities().get(1));
        Host.entities().get(1).kill();
        assertTrue(Log.has("sound", "bison_hurt") && Log.has("sound", "bison_death"));
    }

    @Test
    void onlyTheOwnerMakesTheBisonSit() {
        // Apple then wheat from the player tames the bison and makes it sit. Thirty ticks on,
        // sittingTimeout is still above 24.
        SkyBisonEntity bison = (SkyBisonEntity) fromEgg(ModItems.SKY_BISON_SPAWN_EGG.get(), 0);
        feed(bison, Items.APPLE);
        feed(bison, Items.WHEAT);
        Host.tick(30);
        assertTrue(bison.isOwnedBy(Host.serverPlayer) && bison.isInSittingPose() && bison.previous_sitting && bison.sittingTimeout > 24);
        // A second wheat stands it up again. previous_sitting stays true five ticks later and is
        // clear after 25 more.
        feed(bison, Items.WHEAT);
        Host.tick(5);
        assertTrue(!bison.isInSittingPose() && bison.previous_sitting);
        Host.tick(25);
        assertFalse(bison.previous_sitting);
        // With another owner UUID, wheat from this player must not make it sit.
        bison.setOwnerUUID(UUID.randomUUID());
        feed(bison, Items.WHEAT);
        assertFalse(bison.isInSittingPose());
    }

    @Test
    void penguinSpawnsOnIceAndWaterNotStone() {
        // Ice at (-5,4,-5) and stone at (-7,4,-7) are the floors under the y 5 spawn positions
        // tested below. spawns(6, 4) checks a position in water, and (-3,5,-3) sits over untouched
        // ground.
        Host.serverLevel.setBlockAndUpdate(new BlockPos(-5, 4, -5), Blocks.ICE.defaultBlockState());
        Host.serverLevel.setBlockAndUpdate(new BlockPos(-7, 4, -7), Blocks.STONE.defaultBlockState());
        assertTrue(spawns(-5, 5) && spawns(6, 4));
        assertFalse(spawns(-7, 5) || spawns(-3, 5));
    }

    /**
     * Runs the otter penguin's registered spawn placement rules at (xz, y, xz) with a fresh random
     * source, as natural spawning would.
     */
    static boolean spawns(int xz, int y) {
        return SpawnPlacements.checkSpawnRules(ModEntities.OTTER_PENGUIN.get(), Host.serverLevel, MobSpawnType.NATURAL, new BlockPos(xz, y, xz), RandomSource.create());
    }
}
