// Stand-in for an online player: records each change the plugin makes to them.
package org.bukkit.standin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class StandInPlayer extends StandInSender implements Player {

    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    private final PlayerItems inventory = new PlayerItems();
    private Location location;
    /**
     * With nothing open, the top inventory is the player's own inventory, not Bukkit's crafting
     * grid.
     */
    InventoryView openView = view(inventory);

    StandInPlayer(StandInServer server, String name, boolean op, Location location) {
        super(server, name, op);
        this.location = location;
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public void setGameMode(GameMode mode) {
        change("game mode " + mode);
    }

    @Override
    public InventoryView openInventory(Inventory inventory) {
        openView = view(inventory);
        change("inventory opened: " + inventory);
        return openView;
    }

    @Override
    public void closeInventory() {
        openView = view(inventory);
        change("inventory closed");
    }

    @Override
    public void kickPlayer(String message) {
        server.kick(this);
        change("kicked: " + message);
    }

    @Override
    public boolean addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType(), effect);
        change("effect added " + effect);
        return true;
    }

    @Override
    public Collection<PotionEffect> getActivePotionEffects() {
        return new ArrayList<>(effects.values());
    }

    @Override
    public void removePotionEffect(PotionEffectType type) {
        if (effects.remove(type) != null) {
            change("effect removed " + type.getName());
        }
    }

    @Override
    public void showDemoScreen() {
        change("demo screen shown");
    }

    /**
     * Both speed setters take any value; Bukkit throws IllegalArgumentException outside -1 to 1.
     */
    @Override
    public void setFlySpeed(float value) {
        change("fly speed " + value);
    }

    @Override
    public void setWalkSpeed(float value) {
        change("walk speed " + value);
    }

    @Override
    public boolean teleport(Location location) {
        this.location = location;
        change("teleported to " + location);
        // Always true; Bukkit returns false for a dead player or one carrying passengers.
        return true;
    }

    @Override
    public Location getLocation() {
        return location;
    }

    @Override
    public World getWorld() {
        return location.getWorld();
    }

    @Override
    public boolean performCommand(String command) {
        return server.dispatchCommand(this, command);
    }

    private InventoryView view(Inventory top) {
        return new InventoryView() {
            @Override
            public Inventory getTopInventory() {
                return top;
            }

            @Override
            public HumanEntity getPlayer() {
                return StandInPlayer.this;
            }
        };
    }

    private final class PlayerItems extends StandInInventory implements PlayerInventory {

        PlayerItems() {
            super(41, "Inventory");
        }

        @Override
        public void setHelmet(ItemStack helmet) {
            setItem(39, helmet);
            // A null helmet throws here on getType, whereas Bukkit takes null to empty the slot.
            change("helmet " + helmet.getType());
        }
    }
}
