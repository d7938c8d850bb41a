package org.bukkit.event;

/**
 * Stand-in for the server API's HandlerList: the stand-in PluginManager holds the handlers.
 */
public class HandlerList {
}
