// Stand-in for Minecraft's net.minecraft.world.effect.MobEffects (not the game): the effects used, registered
// in BuiltInRegistries.MOB_EFFECT.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class MobEffects {
    public static final Holder<MobEffect> DAMAGE_BOOST = register("strength", MobEffectCategory.BENEFICIAL, 16762624);
    public static final Holder<MobEffect> JUMP = register("jump_boost", MobEffectCategory.BENEFICIAL, 16646020);
    public static final Holder<MobEffect> BLINDNESS = register("blindness", MobEffectCategory.HARMFUL, 2039587);

    private static Holder<MobEffect> register(String name, MobEffectCategory category, int color) {
        MobEffect effect = new MobEffect(category, color);
        Registry.register(BuiltInRegistries.MOB_EFFECT, ResourceLocation.withDefaultNamespace(name), effect);
        // Returns a direct holder around the new effect, unlike the game, which returns the
        // registry's own reference holder for the registered effect.
        return Holder.direct(effect);
    }
}
