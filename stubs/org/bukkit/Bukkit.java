package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Stand-in for the server API's Bukkit: the one server of this process; the online list is the live one.
 */
public final class Bukkit {

    @Getter
    private static final PluginManager pluginManager = new PluginManager();

    @Getter
    private static final BukkitScheduler scheduler = new BukkitScheduler();

    @Getter
    private static final List<Player> onlinePlayers = new ArrayList<>();
}
