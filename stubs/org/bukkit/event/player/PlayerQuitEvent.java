package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Stand-in for the server API's PlayerQuitEvent: fired while the player is still online.
 */
public class PlayerQuitEvent extends PlayerEvent {

    public PlayerQuitEvent(Player player) {
        super(player);
    }
}
