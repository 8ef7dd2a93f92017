// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageSources (not the game): makes damage sources
// of the usual types (the public no-argument constructor stands in for the registry-access one).
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;

public class DamageSources {
    /**
     * Each instance makes its own type holders, where Minecraft looks up shared registry entries.
     */
    private final Holder<DamageType> inFire = type("inFire");
    private final Holder<DamageType> onFire = type("onFire");
    private final Holder<DamageType> fall = type("fall");
    private final Holder<DamageType> genericKill = type("genericKill");
    private final Holder<DamageType> playerAttack = type("player");
    private final Holder<DamageType> arrow = type("arrow");
    private final Holder<DamageType> thrown = type("thrown");
    private final Holder<DamageType> windCharge = type("windCharge");

    public DamageSources() {
    }

    private static Holder<DamageType> type(String msgId) {
        return Holder.direct(new DamageType(msgId));
    }

    /**
     * Each call makes a new source; Minecraft returns one stored source for genericKill, inFire,
     * onFire and fall.
     */
    public DamageSource genericKill() {
        return new DamageSource(genericKill);
    }

    public DamageSource inFire() {
        return new DamageSource(inFire);
    }

    public DamageSource onFire() {
        return new DamageSource(onFire);
    }

    public DamageSource fall() {
        return new DamageSource(fall);
    }

    public DamageSource playerAttack(Player player) {
        return new DamageSource(playerAttack, player);
    }

    public DamageSource arrow(AbstractArrow arrow, Entity shooter) {
        return new DamageSource(this.arrow, arrow, shooter);
    }

    public DamageSource thrown(Entity causingEntity, Entity thrower) {
        return new DamageSource(thrown, causingEntity, thrower);
    }

    public DamageSource windCharge(Entity windCharge, LivingEntity thrower) {
        return new DamageSource(this.windCharge, windCharge, thrower);
    }
}
