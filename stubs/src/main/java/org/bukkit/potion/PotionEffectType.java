// Stand-in for Bukkit's PotionEffectType: the effect types the plugin uses.
package org.bukkit.potion;

/**
 * Has no getByName lookup as Bukkit does; each constant knows only its name.
 */
public abstract class PotionEffectType {

    public static final PotionEffectType BLINDNESS = named("BLINDNESS");
    public static final PotionEffectType CONFUSION = named("CONFUSION");
    public static final PotionEffectType HUNGER = named("HUNGER");
    public static final PotionEffectType JUMP = named("JUMP");
    public static final PotionEffectType POISON = named("POISON");
    public static final PotionEffectType SLOW = named("SLOW");
    public static final PotionEffectType WEAKNESS = named("WEAKNESS");

    public abstract String getName();

    private static PotionEffectType named(String name) {
        return new PotionEffectType() {
            @Override
            public String getName() {
                return name;
            }
        };
    }
}
