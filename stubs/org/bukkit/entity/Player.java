package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import lombok.Getter;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.inventory.PlayerInventory;

/**
 * Stand-in for the server API's Player: an offline-mode player, whose UUID follows from its name, that prints
 * what it is sent. Each stands in a world of its own.
 */
@Getter
public class Player {

    private final String name;

    private final UUID uniqueId;

    private final PlayerInventory inventory = new PlayerInventory();

    private final World world = new World();

    public Player(String name) {
        this.name = name;
        this.uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public Location getLocation() {
        return new Location();
    }

    public void sendMessage(String message) {
        show("message", message);
    }

    public void sendActionBar(String message) {
        show("action bar", message);
    }

    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        show("title", title + " | " + subtitle);
    }

    public void playSound(Location location, String sound, float volume, float pitch) {
        show("sound", sound);
    }

    private void show(String kind, String text) {
        System.out.println("[" + name + "] " + kind + ": " + text);
    }
}
