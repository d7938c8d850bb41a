package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for the server API's World: items dropped in it are kept in a list and printed.
 */
public class World {

    @Getter
    private final List<ItemStack> droppedItems = new ArrayList<>();

    public void dropItem(Location location, ItemStack item) {
        droppedItems.add(item);
        System.out.println("dropped: " + item);
    }
}
