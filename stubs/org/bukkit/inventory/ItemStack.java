package org.bukkit.inventory;

import lombok.Getter;
import lombok.Setter;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Stand-in for the server API's ItemStack: a type, an amount and a display name.
 */
@Getter
public class ItemStack {

    private final Material type;

    @Setter
    private int amount;

    private final ItemMeta itemMeta = new ItemMeta();

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    @Override
    public String toString() {
        return type + " x" + amount + (itemMeta.getDisplayName() == null ? "" : " (" + itemMeta.getDisplayName() + ")");
    }
}
