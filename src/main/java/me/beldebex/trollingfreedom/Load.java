package me.beldebex.trollingfreedom;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Executor of /trollload: sends the named player into a world of another environment and
 * straight back to where they stood, so their client shows the world loading screen. Any sender
 * with the permission may use it, the console included.
 */
public class Load implements CommandExecutor {

    public Load(Main plugin) {
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        Player target = args.length < 1 ? null : Bukkit.getPlayer(args[0]);
        if (!sender.hasPermission("TrollingFreedom.trollload")) {
            sender.sendMessage(ChatColor.DARK_AQUA + "[TrollingFreedom]" + ChatColor.AQUA + " You dont have the permissions for this command! :(");
            return true;
        }
        if (target == null) {
            sender.sendMessage(ChatColor.DARK_AQUA + "[TrollingFreedom]" + ChatColor.AQUA + " Enter a player name after the command!");
            return true;
        }
        for (World world : Bukkit.getWorlds()) {
            if (world.getEnvironment() != target.getWorld().getEnvironment()) {
                Location back = target.getLocation();
                target.teleport(world.getSpawnLocation());
                target.teleport(back);
                sender.sendMessage(ChatColor.DARK_AQUA + "[TrollingFreedom]" + ChatColor.AQUA + " You have shown the world loading screen to " + target.getName());
                return true;
            }
        }
        sender.sendMessage(ChatColor.DARK_AQUA + "[TrollingFreedom]" + ChatColor.AQUA + " There is no world of another kind to send " + target.getName() + " to!");
        return true;
    }
}
