/*
 * Custom Bukkit event carrying a player, a result item and a success flag. Bukkit needs both the
 * instance getHandlers and the static getHandlerList, and both return one shared HandlerList.
 */
package org.gallevik.farming.event;

import lombok.Getter;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;

@Getter
public class FarmingEvent extends Event {

    @NotNull
    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    private static final HandlerList handlers = new HandlerList();

    private Player player;

    private ItemStack resultItem;

    /**
     * Lombok names this getter isSuccess(), without a second prefix.
     */
    private boolean isSuccess;

    public FarmingEvent(Player player, ItemStack resultItem, boolean isSuccess) {
        this.player = player;
        this.resultItem = resultItem;
        this.isSuccess = isSuccess;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
