/*
 * Plugin entry point. On enable it saves the default config, registers both listeners, loads the
 * reward table, fills the player cache for anyone already online, hooks the placeholder expansion
 * only when PlaceholderAPI is enabled, and starts two repeating tasks. On disable it writes each
 * online player's cached data back to the database.
 */
package org.gallevik.farming;

import lombok.Getter;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.gallevik.farming.database.PlayerRepository;
import org.gallevik.farming.database.RewardRepository;
import org.gallevik.farming.listener.FarmingListener;
import org.gallevik.farming.listener.PlayerListener;
import org.gallevik.farming.placeholder.FarmingPlaceholder;

public final class Farming extends JavaPlugin {

    /**
     * Set in onEnable, so it is null until the server enables the plugin.
     */
    @Getter
    private static Farming instance;

    @Override
    public void onEnable() {
        instance = this;
        saveDefaultConfig();
        Bukkit.getPluginManager().registerEvents(new FarmingListener(),this);
        Bukkit.getPluginManager().registerEvents(new PlayerListener(),this);
        // loadRewardData throws when percentages do not sum to 100, and then the rest of onEnable
        // does not run.
        RewardRepository.getInstance().loadRewardData();
        for (Player onlinePlayer : Bukkit.getOnlinePlayers()) {
            PlayerRepository.getInstance().loadPlayerData(onlinePlayer);
        }
        if(Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")){
            new FarmingPlaceholder(this).register();
        }
        runFatigueScheduler();
        runMacroScheduler();
    }

    @Override
    public void onDisable() {
        for (Player onlinePlayer : Bukkit.getOnlinePlayers()) {
            PlayerRepository.getInstance().savePlayerData(onlinePlayer);
        }
    }


    public void runFatigueScheduler(){
        // Every 600 ticks (30 seconds at 20 ticks per second), each online player's fatigue drops
        // by 1.0. Values under 1.0 are skipped, so fatigue never goes below zero; 0.5 stays 0.5.
        Bukkit.getScheduler().runTaskTimer(this, () -> {
            for (Player onlinePlayer : Bukkit.getOnlinePlayers()) {
                if(PlayerRepository.getInstance().getPlayerData(onlinePlayer).getFatigue() < 1.0){
                    continue;
                }
                PlayerRepository.getInstance().addFatigue(onlinePlayer,-1.0);
            }
        }, 600L, 600L);
    }

    public void runMacroScheduler(){
        // Every 100 ticks (5 seconds) the listener's macro-check map is emptied, so its entries
        // last at most one such window.
        Bukkit.getScheduler().runTaskTimer(this, () -> {
            FarmingListener.getCheckMacroMap().clear();
        }, 100L, 100L);
    }

}
