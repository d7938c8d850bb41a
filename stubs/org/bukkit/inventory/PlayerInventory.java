package org.bukkit.inventory;

import java.util.HashMap;

import lombok.Getter;

import org.bukkit.Material;

/**
 * Stand-in for the server API's PlayerInventory: 36 slots, the main hand holding slot 0.
 */
public class PlayerInventory {

    @Getter
    private final ItemStack[] contents = new ItemStack[36];

    public ItemStack getItemInMainHand() {
        return contents[0] == null ? new ItemStack(Material.AIR, 0) : contents[0];
    }

    public void setItemInMainHand(ItemStack item) {
        contents[0] = item;
    }

    public int firstEmpty() {
        for (int slot = 0; slot < contents.length; slot++) {
            if (contents[slot] == null) {
                return slot;
            }
        }
        return -1;
    }

    /**
     * Each item goes into the first empty slot; those that find none are returned by their argument index.
     */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int index = 0; index < items.length; index++) {
            int slot = firstEmpty();
            if (slot == -1) {
                leftover.put(index, items[index]);
            } else {
                contents[slot] = items[index];
            }
        }
        return leftover;
    }
}
