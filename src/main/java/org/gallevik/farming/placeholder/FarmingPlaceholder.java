/*
 * Answers the farming placeholder expansion: for params fatigue it looks the player up in
 * PlayerRepository's loaded data and returns the fatigue as text, and identifier, author and
 * version are fixed strings.
 */
package org.gallevik.farming.placeholder;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.entity.Player;
import org.gallevik.farming.Farming;
import org.gallevik.farming.database.PlayerRepository;
import org.gallevik.farming.dto.FarmingPlayerDto;

/**
 * %farming_fatigue%: the player's current fatigue.
 */
public class FarmingPlaceholder extends PlaceholderExpansion {

    private final Farming plugin;

    public FarmingPlaceholder(Farming plugin) {
        this.plugin = plugin;
    }

    @Override
    public String getIdentifier() {
        return "farming";
    }

    @Override
    public String getAuthor() {
        return "gallevik";
    }

    @Override
    public String getVersion() {
        return "1.0.0";
    }

    @Override
    public String onPlaceholderRequest(Player player, String params) {
        if (player == null || !params.equals("fatigue")) {
            return null;
        }
        FarmingPlayerDto playerData = PlayerRepository.getInstance().getPlayerData(player);
        // An online player without loaded data gets an empty string, not the raw placeholder.
        return playerData == null ? "" : String.valueOf(playerData.getFatigue());
    }
}
