/*
 * Keeps each player's farming data available while they are online: PlayerRepository loads it when
 * the player joins and saves it when they quit.
 */
package org.gallevik.farming.listener;

import java.util.HashMap;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.gallevik.farming.database.PlayerRepository;

public class PlayerListener implements Listener {
    HashMap<String, Integer> farmingDurationMap = new HashMap<>();

    HashMap<String, Double> farmingPercentageMap = new HashMap<>();

    HashMap<String, Long> farmingCooldownMap = new HashMap<>();

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        // FarmingListener reads this data on each main-hand hoe click, so it has to be loaded at
        // join.
        PlayerRepository.getInstance().loadPlayerData(e.getPlayer());
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        PlayerRepository.getInstance().savePlayerData(e.getPlayer());
    }

}
