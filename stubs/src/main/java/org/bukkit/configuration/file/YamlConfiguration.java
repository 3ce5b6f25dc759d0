// Stand-in for Bukkit's YamlConfiguration: reads and writes the keys through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    /** A missing or unreadable file gives an empty configuration. */
    public static YamlConfiguration loadConfiguration(File file) {
        try (Reader reader = new FileReader(file, StandardCharsets.UTF_8)) {
            return loadConfiguration(reader);
        } catch (IOException e) {
            // Unlike Bukkit, which logs the failure at severe level, this returns the empty
            // configuration without logging.
            return new YamlConfiguration();
        }
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration config = new YamlConfiguration();
        Map<String, Object> loaded = new Yaml().load(reader);
        if (loaded != null) {
            config.values.putAll(loaded);
        }
        return config;
    }

    @Override
    public String saveToString() {
        Map<String, Object> out = new LinkedHashMap<>();
        if (options().copyDefaults() && defaults != null) {
            out.putAll(defaults.values);
        }
        out.putAll(values);
        DumperOptions dumper = new DumperOptions();
        dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        return new Yaml(dumper).dump(out);
    }
}
