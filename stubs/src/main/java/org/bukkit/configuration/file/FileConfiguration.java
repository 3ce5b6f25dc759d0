// Stand-in for Bukkit's FileConfiguration: top-level keys with defaults, saved to a file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.Configuration;

public abstract class FileConfiguration implements Configuration {

    protected final Map<String, Object> values = new LinkedHashMap<>();
    protected FileConfiguration defaults;
    private final FileConfigurationOptions options = new FileConfigurationOptions();

    public void setDefaults(Configuration defaults) {
        // Throws ClassCastException for any other Configuration, unlike Bukkit, which takes any.
        this.defaults = (FileConfiguration) defaults;
    }

    public FileConfigurationOptions options() {
        return options;
    }

    @Override
    public Object get(String path) {
        // A dotted path is one top-level key here, unlike Bukkit, which walks nested sections.
        return values.containsKey(path) || defaults == null ? values.get(path) : defaults.get(path);
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public void save(File file) throws IOException {
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), saveToString(), StandardCharsets.UTF_8);
    }

    public abstract String saveToString();
}
