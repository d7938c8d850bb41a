/*
 * Config lives in plugins/ plus the class's simple name, not the plugin.yml name that Bukkit uses.
 */
package org.bukkit.plugin.java;

import java.io.File;
import java.nio.file.Files;

import lombok.SneakyThrows;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * Stand-in for the server API's JavaPlugin: enable and disable hooks, and config.yml in plugins/NAME.
 */
public abstract class JavaPlugin {

    private final File configFile = new File("plugins/" + getClass().getSimpleName(), "config.yml");

    private FileConfiguration config;

    public void onEnable() {
    }

    public void onDisable() {
    }

    @SneakyThrows
    public void saveDefaultConfig() {
        if (!configFile.exists()) {
            configFile.getParentFile().mkdirs();
            Files.copy(getClass().getResourceAsStream("/config.yml"), configFile.toPath());
        }
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            config = new FileConfiguration(configFile);
        }
        return config;
    }
}
