package me.beldebex.trollingfreedom;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Asks the address in the config's updateUrl, followed by the resource id, for the latest
 * version, which the answer's first line holds.
 */
public class UpdateChecker {

    private final JavaPlugin plugin;
    private final int projectId;

    public UpdateChecker(JavaPlugin plugin, int projectId) {
        this.plugin = plugin;
        this.projectId = projectId;
    }

    /** True when the latest version differs from the running one; throws when it can't be read. */
    public boolean checkForUpdates() throws Exception {
        URL url = new URL(plugin.getConfig().getString("updateUrl") + projectId);
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8))) {
            return !plugin.getDescription().getVersion().equals(reader.readLine());
        }
    }
}
