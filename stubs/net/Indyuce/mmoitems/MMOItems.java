package net.Indyuce.mmoitems;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for the MMOItems plug-in: its instance, set when the stand-in server enables it, makes items by type
 * and id.
 */
public class MMOItems {

    public static MMOItems plugin;

    /**
     * One item of that type and id, its display name made from them.
     */
    public ItemStack getItem(String type, String id) {
        ItemStack item = new ItemStack(Material.PAPER, 1);
        item.getItemMeta().setDisplayName("§f" + id + " §7[" + type + "]");
        return item;
    }
}
