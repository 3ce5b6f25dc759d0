// Stand-in for Bukkit's Configuration: a section of values that can serve as another's defaults.
package org.bukkit.configuration;

public interface Configuration {

    Object get(String path);
}
