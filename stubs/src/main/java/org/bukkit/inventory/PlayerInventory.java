// Stand-in for Bukkit's PlayerInventory.
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {

    void setHelmet(ItemStack helmet);
}
