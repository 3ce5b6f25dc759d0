// Stand-in for Bukkit's InventoryClickEvent: the members of it and its super-classes that the plugin calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class InventoryClickEvent {

    private final InventoryView view;
    private final int rawSlot;
    private boolean cancelled;

    /**
     * The slot type, click and action are dropped here; Bukkit's event keeps each for its getters.
     */
    public InventoryClickEvent(InventoryView view, InventoryType.SlotType type, int slot, ClickType click,
            InventoryAction action) {
        this.view = view;
        this.rawSlot = slot;
    }

    public Inventory getInventory() {
        return view.getTopInventory();
    }

    public HumanEntity getWhoClicked() {
        return view.getPlayer();
    }

    public int getRawSlot() {
        return rawSlot;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
