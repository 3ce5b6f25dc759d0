// Stand-in for Bukkit's InventoryAction.
package org.bukkit.event.inventory;

public enum InventoryAction {
    PICKUP_ALL
}
