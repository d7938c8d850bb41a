package org.bukkit.inventory;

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
     * Each item goes into the first empty slot; one that finds none is left out.
     */
    public void addItem(ItemStack... items) {
        for (ItemStack item : items) {
            if (firstEmpty() != -1) {
                contents[firstEmpty()] = item;
            }
        }
    }
}
