// Stand-in for bStats' MetricsLite: keeps the plugin it is made for and sends nothing, as its server can't be reached.
package me.beldebex.trollingfreedom;

import org.bukkit.plugin.java.JavaPlugin;

public class MetricsLite {

    private final JavaPlugin plugin;

    public MetricsLite(JavaPlugin plugin) {
        this.plugin = plugin;
    }
}
