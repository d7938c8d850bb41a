package org.bukkit.event;

/**
 * Stand-in for the server API's Event: something that happened, handed to the listeners by PluginManager.callEvent.
 */
public abstract class Event {

    public abstract HandlerList getHandlers();
}
