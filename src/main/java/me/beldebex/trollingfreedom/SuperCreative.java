package me.beldebex.trollingfreedom;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Executor of /trollsupercreative: puts the named player in creative mode with the highest fly
 * and walk speed. Any sender with the permission may use it, the console included.
 */
public class SuperCreative implements CommandExecutor {

    public SuperCreative(Main plugin) {
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        Player target = args.length < 1 ? null : Bukkit.getPlayer(args[0]);
        if (!sender.hasPermission("TrollingFreedom.trollsupercreative")) {
            sender.sendMessage(ChatColor.DARK_AQUA + "[TrollingFreedom]" + ChatColor.AQUA + " You dont have the permissions for this command! :(");
        } else if (target == null) {
            sender.sendMessage(ChatColor.DARK_AQUA + "[TrollingFreedom]" + ChatColor.AQUA + " Enter a player name after the command!");
        } else {
            target.setGameMode(GameMode.CREATIVE);
            target.setFlySpeed(1.0f);
            target.setWalkSpeed(1.0f);
            sender.sendMessage(ChatColor.DARK_AQUA + "[TrollingFreedom]" + ChatColor.AQUA + " You have enabled super creative mode for " + target.getName());
        }
        return true;
    }
}
