// Stand-in for Minecraft's net.minecraft.world.entity.player.Inventory (not the game): 36 item slots (0-8 the
// hotbar, `selected` the held one), 4 armour slots and the off hand.
package net.minecraft.world.entity.player;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public static final int INVENTORY_SIZE = 36;
    public static final int SELECTION_SIZE = 9;
    public static final int SLOT_OFFHAND = 40;
    public final NonNullList<ItemStack> items = NonNullList.withSize(INVENTORY_SIZE, ItemStack.EMPTY);
    public final NonNullList<ItemStack> armor = NonNullList.withSize(4, ItemStack.EMPTY);
    public final NonNullList<ItemStack> offhand = NonNullList.withSize(1, ItemStack.EMPTY);
    private final List<NonNullList<ItemStack>> compartments = List.of(items, armor, offhand);
    public int selected;
    public final Player player;

    public Inventory(Player player) {
        this.player = player;
    }

    public static boolean isHotbarSlot(int index) {
        return index >= 0 && index < SELECTION_SIZE;
    }

    public ItemStack getSelected() {
        return isHotbarSlot(selected) ? items.get(selected) : ItemStack.EMPTY;
    }

    public int getContainerSize() {
        return items.size() + armor.size() + offhand.size();
    }

    public ItemStack getItem(int index) {
        for (NonNullList<ItemStack> list : compartments) {
            if (index < list.size()) return list.get(index);
            index -= list.size();
        }
        return ItemStack.EMPTY;
    }

    public void setItem(int index, ItemStack stack) {
        for (NonNullList<ItemStack> list : compartments) {
            if (index < list.size()) {
                list.set(index, stack);
                return;
            }
            index -= list.size();
        }
    }

    public int getFreeSlot() {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isEmpty()) return i;
        }
        return -1;
    }

    public int findSlotMatchingItem(ItemStack stack) {
        for (int i = 0; i < items.size(); i++) {
            if (!items.get(i).isEmpty() && ItemStack.isSameItemSameComponents(stack, items.get(i))) return i;
        }
        return -1;
    }

    public boolean contains(ItemStack stack) {
        for (NonNullList<ItemStack> list : compartments) {
            for (ItemStack s : list) {
                if (!s.isEmpty() && ItemStack.isSameItemSameComponents(s, stack)) return true;
            }
        }
        return false;
    }

    // Fills matching stacks first, then free slots; true when all of it went in.
    public boolean add(ItemStack stack) {
        // Unlike the game, which tries the selected slot and the off hand first and reports
        // success for a player with infinite materials even when the stack does not fit, this stub
        // fills main slots in index order only. A partial fit returns false with the stack already
        // shrunk by what went in.
        if (stack.isEmpty()) return false;
        for (int i = 0; i < items.size() && !stack.isEmpty(); i++) {
            ItemStack s = items.get(i);
            if (!s.isEmpty() && ItemStack.isSameItemSameComponents(s, stack) && s.getCount() < s.getMaxStackSize()) {
                int moved = Math.min(stack.getCount(), s.getMaxStackSize() - s.getCount());
                s.grow(moved);
                stack.shrink(moved);
            }
        }
        while (!stack.isEmpty()) {
            int free = getFreeSlot();
            if (free < 0) return false;
            int moved = Math.min(stack.getCount(), stack.getMaxStackSize());
            items.set(free, stack.copyWithCount(moved));
            stack.shrink(moved);
        }
        return true;
    }

    public void removeItem(ItemStack stack) {
        for (NonNullList<ItemStack> list : compartments) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) == stack) {
                    list.set(i, ItemStack.EMPTY);
                    return;
                }
            }
        }
    }
}
