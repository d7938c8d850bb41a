package me.clip.placeholderapi.expansion;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

/**
 * Stand-in for the PlaceholderAPI plug-in's PlaceholderExpansion: register() records the expansion under its
 * identifier.
 */
public abstract class PlaceholderExpansion {

    public static final Map<String, PlaceholderExpansion> registered = new HashMap<>();

    public abstract String getIdentifier();

    public abstract String getAuthor();

    public abstract String getVersion();

    public abstract String onPlaceholderRequest(Player player, String params);

    public boolean register() {
        registered.put(getIdentifier(), this);
        return true;
    }
}
