// Stand-in host (not the game): the example. Loads the mod, makes the flat world with one player and
// turns lines from standard input into the player's input and the game's views.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.nio.file.Files;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.neoforged.neoforge.client.gui.widget.ExtendedSlider;
import org.lanlalio.bendingworld.attachments.ModAttachments;
import org.lanlalio.bendingworld.bending.PlayerBendingAbilities;
import org.lwjgl.glfw.GLFW;

public final class Example {
    private static CompoundTag saved;

    private Example() {}

    public static void main(String[] args) throws Exception {
        Host.newWorld();
        System.out.println("Bending World loaded; one player at 0.5 5 0.5 on a flat world (grass at y 4, water at 5..7 4 5..7).");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            try {
                run(line);
            } catch (RuntimeException | IOException e) {
                System.out.println("error: " + e);
            }
        }
    }

    static void run(String line) throws IOException {
        if (line.startsWith("/")) {
            Host.command(line);
            return;
        }
        String[] w = line.split("\\s+");
        Minecraft mc = Minecraft.getInstance();
        switch (w[0]) {
            case "tick" -> Host.tick(w.length > 1 ? Integer.parseInt(w[1]) : 1);
            case "tp" -> {
                // Moves both player copies at once, unlike the game, where the server moves its
                // player and tells the client.
                Host.localPlayer.moveTo(d(w[1]), d(w[2]), d(w[3]));
                Host.serverPlayer.moveTo(d(w[1]), d(w[2]), d(w[3]));
            }
            case "look" -> {
                // Sets the view on both copies directly, unlike the game, where the client turns
                // and reports it to the server.
                Host.localPlayer.setYRot((float) d(w[1]));
                Host.localPlayer.setXRot((float) d(w[2]));
                Host.serverPlayer.setYRot((float) d(w[1]));
                Host.serverPlayer.setXRot((float) d(w[2]));
            }
            case "slot" -> {
                // Picks the slot on the server and copies it to the client, the reverse of the
                // game, where the client picks the slot and tells the server.
                Host.serverPlayer.getInventory().selected = i(w[1]);
                Host.syncInventory();
            }
            case "move" -> { // held keys: forward input (-1..1), jump (0|1) and crouch (0|1)
                Host.localPlayer.zza = (float) d(w[1]);
                Host.localPlayer.setJumping(w.length > 2 && w[2].equals("1"));
                Host.localPlayer.setShiftKeyDown(w.length > 3 && w[3].equals("1"));
            }
            case "use" -> Host.use();
            case "useon" -> Host.useOn(pos(w, 1), Direction.byName(w.length > 4 ? w[4] : "up"));
            case "useentity" -> Host.useEntity(entity(w[1]));
            case "attack" -> Host.attack(entity(w[1]));
            case "key" -> mc.keyboardHandler.keyPress(0L, w[1].equalsIgnoreCase("o") ? GLFW.GLFW_KEY_O : w[1].equalsIgnoreCase("esc") ? GLFW.GLFW_KEY_ESCAPE : GLFW.GLFW_KEY_P, 0, GLFW.GLFW_PRESS, 0);
            case "click" -> {
                Screen screen = mc.screen;
                AbstractWidget widget = (AbstractWidget) screen.children().get(i(w[1]));
                screen.mouseClicked(widget.getX() + widget.getWidth() / 2.0, widget.getY() + widget.getHeight() / 2.0, 0);
                if (mc.screen == screen) screen.mouseReleased(0, 0, 0);
            }
            case "slider" -> ((ExtendedSlider) mc.screen.children().get(i(w[1]))).setValue(d(w[2]));
            case "drag" -> mc.screen.mouseDragged(mc.screen.width / 2.0, mc.screen.height / 2.0, 0, d(w[1]), d(w[2]));
            case "give" -> {
                ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(w[1])), w.length > 2 ? i(w[2]) : 1);
                // The server inventory changes and syncInventory copies every slot to the client
                // at once, in place of the game's network updates.
                Host.serverPlayer.getInventory().add(stack);
                Host.syncInventory();
            }
            case "setblock" -> Host.serverLevel.setBlockAndUpdate(pos(w, 1), BuiltInRegistries.BLOCK.get(ResourceLocation.parse(w[4])).defaultBlockState());
            case "spawn" -> {
                Entity entity = BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.parse(w[1])).create(Host.serverLevel);
                entity.moveTo(d(w[2]), d(w[3]), d(w[4]));
                Host.serverLevel.addFreshEntity(entity);
                System.out.println("spawned " + describe(entity));
            }
            case "generate" -> System.out.println("placed: " + Worldgen.placeFeature(ResourceLocation.parse(w[1]), Host.serverLevel, pos(w, 2), RandomSource.create()));
            case "datagen" -> {
                Path dir = Path.of(w[1]);
                Worldgen.runDataGeneration(Host.modBus, dir);
                try (var files = Files.walk(dir)) {
                    files.filter(Files::isRegularFile).sorted().forEach(p -> System.out.println("wrote " + dir.relativize(p)));
                }
            }
            case "render" -> {
                for (Entity entity : Host.entities()) {
                    if (!(entity instanceof Player)) EntityRenderers.renderCounting(entity);
                }
            }
            case "save" -> {
                saved = Host.save();
                System.out.println("saved " + saved);
            }
            case "load" -> Host.load(saved);
            case "respawn" -> Host.respawn();
            case "blocks" -> {
                BlockPos c = pos(w, 1);
                int r = i(w[4]);
                for (BlockPos p : BlockPos.betweenClosed(c.offset(-r, -r, -r), c.offset(r, r, r))) {
                    BlockState state = Host.serverLevel.getBlockState(p);
                    if (r == 0 || !state.isAir()) System.out.println(p.getX() + " " + p.getY() + " " + p.getZ() + " " + BuiltInRegistries.BLOCK.getKey(state.getBlock()));
                }
            }
            case "entities" -> Host.entities().forEach(e -> System.out.println(describe(e)));
            case "data" -> {
                data("server", Host.serverPlayer);
                data("client", Host.localPlayer);
            }
            case "food" -> Host.serverPlayer.getFoodData().setFoodLevel(i(w[1]));
            case "inventory" -> {
                for (int s = 0; s < Host.serverPlayer.getInventory().getContainerSize(); s++) {
                    ItemStack stack = Host.serverPlayer.getInventory().getItem(s);
                    if (!stack.isEmpty()) System.out.println("slot " + s + ": " + stack.getCount() + " " + BuiltInRegistries.ITEM.getKey(stack.getItem())
                            + (stack.isDamageableItem() ? " damage " + stack.getDamageValue() + "/" + stack.getMaxDamage() : ""));
                }
                System.out.println("selected " + Host.serverPlayer.getInventory().selected + ", food " + Host.serverPlayer.getFoodData().getFoodLevel());
            }
            case "screen" -> {
                if (mc.screen == null) {
                    System.out.println("no screen");
                    return;
                }
                System.out.println(mc.screen.getClass().getSimpleName());
                for (int n = 0; n < mc.screen.children().size(); n++) {
                    if (mc.screen.children().get(n) instanceof AbstractWidget widget)
                        System.out.println("widget " + n + ": " + widget.getClass().getSimpleName() + " \"" + widget.getMessage().getString() + "\""
                                + (widget.getTooltip() != null ? " tooltip \"" + widget.getTooltip().getMessage().getString() + "\"" : "") + " at " + widget.getX() + "," + widget.getY());
                }
                GuiGraphics graphics = new GuiGraphics(mc);
                mc.screen.render(graphics, -1, -1, 0f);
                graphics.drawn.forEach(System.out::println);
            }
            case "tab" -> {
                CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(ResourceLocation.parse(w[1]));
                System.out.println(tab.getDisplayName().getString() + ", icon " + BuiltInRegistries.ITEM.getKey(tab.getIconItem().getItem()));
                tab.getDisplayItems().forEach(s -> System.out.println("  " + BuiltInRegistries.ITEM.getKey(s.getItem())));
            }
            default -> System.out.println("unknown verb: " + w[0]);
        }
    }

    static void data(String side, Player player) {
        PlayerBendingAbilities data = player.getData(ModAttachments.BENDING_ABILITIES);
        StringBuilder slots = new StringBuilder();
        for (int s = 0; s <= 8; s++) slots.append(s).append('=').append(data.getAbility(s)).append(' ');
        System.out.println(side + ": benderType " + data.getBenderType() + ", hasChosenElement " + data.hasChosenElement
                + ", bendingOn " + data.getBendingOn() + ", reload " + data.getGeneralBendingReload() + ", skillPoints " + data.skillPoints
                + ", unlocked " + data.unlockedAbilities + ", slots " + slots.toString().trim());
    }

    static String describe(Entity e) {
        String text = e.getId() + " " + BuiltInRegistries.ENTITY_TYPE.getKey(e.getType()) + String.format(" at %.2f %.2f %.2f", e.getX(), e.getY(), e.getZ());
        if (e instanceof LivingEntity living) {
            text += " health " + living.getHealth() + (living.isOnFire() ? " burning" : "") + (living.isBaby() ? " baby" : "");
            if (e instanceof TamableAnimal t && t.isTame()) text += " tame" + (t.isInSittingPose() ? " sitting" : "");
            for (MobEffectInstance m : living.getActiveEffects()) text += " " + m.getDescriptionId() + " " + m.getAmplifier() + " " + m.getDuration() + "t";
        }
        if (e instanceof ItemEntity item) text += " " + item.getItem().getCount() + " " + BuiltInRegistries.ITEM.getKey(item.getItem().getItem()) + " damage " + item.getItem().getDamageValue();
        return text;
    }

    static Entity entity(String id) {
        int n = Integer.parseInt(id);
        return Host.entities().stream().filter(e -> e.getId() == n).findFirst().orElseThrow(() -> new IllegalArgumentException("no entity " + id));
    }

    static BlockPos pos(String[] w, int from) {
        return new BlockPos(i(w[from]), i(w[from + 1]), i(w[from + 2]));
    }

    static double d(String s) {
        return Double.parseDouble(s);
    }

    static int i(String s) {
        return Integer.parseInt(s);
    }
}
