package org.bukkit.event.player;

import lombok.AllArgsConstructor;
import lombok.Getter;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Stand-in for the server API's PlayerEvent: an event about one player.
 */
@Getter
@AllArgsConstructor
public abstract class PlayerEvent extends Event {

    private static final HandlerList handlers = new HandlerList();

    private final Player player;

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }
}
