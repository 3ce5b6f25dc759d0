// Stand-in for Paper's Player: the members the plugin calls, declared here rather than on its super-interfaces.
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public interface Player extends HumanEntity {

    void kickPlayer(String message);

    boolean addPotionEffect(PotionEffect effect);

    Collection<PotionEffect> getActivePotionEffects();

    void removePotionEffect(PotionEffectType type);

    void showDemoScreen();

    void setFlySpeed(float value);

    void setWalkSpeed(float value);

    boolean teleport(Location location);

    Location getLocation();

    World getWorld();

    boolean performCommand(String command);
}
