package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the server API's BukkitRunnable: a timer task of the stand-in BukkitScheduler.
 */
public abstract class BukkitRunnable implements Runnable {

    long nextRun;

    long period;

    boolean cancelled;

    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        Bukkit.getScheduler().runTaskTimer(plugin, this, delay, period);
    }

    public void cancel() {
        cancelled = true;
    }
}
