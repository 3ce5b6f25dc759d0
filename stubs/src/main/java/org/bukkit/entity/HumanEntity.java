// Stand-in for Bukkit's HumanEntity: a player's inventory and game mode.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public interface HumanEntity extends CommandSender {

    PlayerInventory getInventory();

    void setGameMode(GameMode mode);

    InventoryView openInventory(Inventory inventory);

    void closeInventory();
}
