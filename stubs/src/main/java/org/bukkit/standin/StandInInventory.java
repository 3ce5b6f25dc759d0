// Stand-in for a server-side inventory: numbered slots under a title.
package org.bukkit.standin;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class StandInInventory implements Inventory {

    private final String title;
    private final ItemStack[] items;

    /**
     * Any size is accepted; Bukkit's createInventory rejects sizes that aren't multiples of nine.
     */
    StandInInventory(int size, String title) {
        this.title = title;
        this.items = new ItemStack[size];
    }

    @Override
    public void setItem(int index, ItemStack item) {
        items[index] = item;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(title);
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null) {
                text.append(" | ").append(i).append(' ').append(items[i].getItemMeta().getDisplayName());
            }
        }
        return text.toString();
    }
}
