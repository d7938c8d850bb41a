package com.binggre.mmotimereset.api;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Stand-in for the MMOTimeReset plug-in's event, fired at the day's reset (the stand-in server's dailyreset command).
 */
public class DailyResetEvent extends Event {

    private static final HandlerList handlers = new HandlerList();

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }
}
