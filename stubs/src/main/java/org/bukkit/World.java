// Stand-in for Bukkit's World: its name, environment and spawn.
package org.bukkit;

public interface World {

    String getName();

    Environment getEnvironment();

    Location getSpawnLocation();

    enum Environment {
        NORMAL, NETHER
    }
}
