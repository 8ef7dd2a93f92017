// Stand-in host (not the game): runs data generation into a folder and places a registered feature in a level.
package standin;

import java.io.IOException;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataGenerator;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.data.event.GatherDataEvent;

public final class Worldgen {
    private Worldgen() {}

    // As NeoForge's data run does: posts GatherDataEvent (client and server) on the mod bus, then
    // runs the providers the mods added, writing into dir. Registries must be filled first.
    public static void runDataGeneration(IEventBus modBus, Path dir) throws IOException {
        DataGenerator generator = new DataGenerator(dir);
        // The lookup holds no registries, unlike NeoForge's data run, which passes providers the
        // filled registries.
        CompletableFuture<HolderLookup.Provider> lookup = CompletableFuture.completedFuture(new HolderLookup.Provider() {});
        modBus.post(new GatherDataEvent(generator, new ExistingFileHelper(), lookup, true, true));
        generator.run();
    }

    // Places the registered feature (e.g. "bendingworld:meteorite") with its empty settings at pos;
    // true if the feature placed anything.
    @SuppressWarnings("unchecked")
    public static boolean placeFeature(ResourceLocation id, WorldGenLevel level, BlockPos pos, RandomSource random) {
        Feature<?> feature = BuiltInRegistries.FEATURE.get(id);
        if (feature == null) {
            throw new IllegalArgumentException("Unknown feature " + id);
        }
        return ((Feature<NoneFeatureConfiguration>) feature).place(NoneFeatureConfiguration.INSTANCE, level, random, pos);
    }
}
