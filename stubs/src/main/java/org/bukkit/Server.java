// Stand-in for Bukkit's Server interface: the members the plugin and Bukkit call.
package org.bukkit;

import java.util.Collection;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

/**
 * Declares only a handful of the methods of Bukkit's much larger Server interface.
 */
public interface Server {

    Collection<? extends Player> getOnlinePlayers();

    Player getPlayer(String name);

    int broadcastMessage(String message);

    boolean dispatchCommand(CommandSender sender, String commandLine);

    ConsoleCommandSender getConsoleSender();

    PluginManager getPluginManager();

    PluginCommand getPluginCommand(String name);

    List<World> getWorlds();

    Inventory createInventory(InventoryHolder owner, int size, String title);
}
