/*
 * Builds one shared nine-slot inventory of labelled paper items and registers itself for click
 * events. show opens that same inventory for any player, and onClick recognises it by equality,
 * cancels every click in it so no item can be taken, and turns a click on a filled slot into that
 * slot's command, run as the clicker.
 */
package me.beldebex.trollingfreedom;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * The /trollgui menu: one item for each command that takes no player name. A click on an item
 * runs that command as the clicker, so the command's own permission check applies.
 */
public class Menu implements Listener {

    /**
     * Index i is both the menu slot and the command that slot runs, so with seven entries slots 7
     * and 8 stay empty.
     */
    private static final String[] COMMANDS = {"trollmute", "trollunmute", "trollgm", "trollspam", "trollnuke", "trollcustom", "trollreload"};

    private final Inventory inventory = Bukkit.createInventory(null, 9, ChatColor.AQUA + "Trolling" + ChatColor.DARK_AQUA + "Freedom");

    public Menu(Main plugin) {
        for (int slot = 0; slot < COMMANDS.length; slot++) {
            ItemStack item = new ItemStack(Material.PAPER);
            ItemMeta meta = item.getItemMeta();
            meta.setDisplayName(ChatColor.AQUA + "/" + COMMANDS[slot]);
            item.setItemMeta(meta);
            inventory.setItem(slot, item);
        }
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    public void show(Player player) {
        player.openInventory(inventory);
    }

    @EventHandler
    public void onClick(InventoryClickEvent event) {
        if (!event.getInventory().equals(inventory)) {
            return;
        }
        event.setCancelled(true);
        // A click outside the window (raw slot -999) or in the player's own inventory (raw slot 9
        // and up) gets only the cancel above.
        if (event.getRawSlot() >= 0 && event.getRawSlot() < COMMANDS.length) {
            Player player = (Player) event.getWhoClicked();
            player.closeInventory();
            player.performCommand(COMMANDS[event.getRawSlot()]);
        }
    }
}
