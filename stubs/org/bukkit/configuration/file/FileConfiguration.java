package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.util.Map;

import lombok.SneakyThrows;

import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the server API's FileConfiguration: the top-level keys of one YAML file.
 */
public class FileConfiguration {

    private final Map<String, Object> values;

    @SneakyThrows
    public FileConfiguration(File file) {
        try (FileReader reader = new FileReader(file)) {
            values = new Yaml().load(reader);
        }
    }

    public String getString(String path) {
        return values.get(path) == null ? null : values.get(path).toString();
    }
}
