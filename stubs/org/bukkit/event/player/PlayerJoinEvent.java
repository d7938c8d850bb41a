package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Stand-in for the server API's PlayerJoinEvent: fired once the player is online.
 */
public class PlayerJoinEvent extends PlayerEvent {

    public PlayerJoinEvent(Player player) {
        super(player);
    }
}
