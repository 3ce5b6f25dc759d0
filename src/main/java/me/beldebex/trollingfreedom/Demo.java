/*
 * Opens the demo screen on the player named by the first argument, after a permission check, and
 * confirms to the sender; a refusal or a missing player gets its own prefixed message instead.
 */
package me.beldebex.trollingfreedom;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Executor of /trolldemo: shows the named player the demo purchase screen. Any sender with the
 * permission may use it, the console included.
 */
public class Demo implements CommandExecutor {

    public Demo(Main plugin) {
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        // The length test keeps args[0] unread when no name was typed; that case and a name
        // matching no online player both leave target null and give the same prompt.
        Player target = args.length < 1 ? null : Bukkit.getPlayer(args[0]);
        if (!sender.hasPermission("TrollingFreedom.trolldemo")) {
            sender.sendMessage(ChatColor.DARK_AQUA + "[TrollingFreedom]" + ChatColor.AQUA + " You dont have the permissions for this command! :(");
        } else if (target == null) {
            sender.sendMessage(ChatColor.DARK_AQUA + "[TrollingFreedom]" + ChatColor.AQUA + " Enter a player name after the command!");
        } else {
            target.showDemoScreen();
            sender.sendMessage(ChatColor.DARK_AQUA + "[TrollingFreedom]" + ChatColor.AQUA + " You have shown the demo screen to " + target.getName());
        }
        return true;
    }
}
