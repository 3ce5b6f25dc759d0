// Stand-in for Bukkit's PluginCommand: a plugin.yml command that hands each run to its executor
// and, as a server does for a command with no usage text, answers a false return with "/<name>".
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public final class PluginCommand extends Command {

    private CommandExecutor executor;

    public PluginCommand(String name, Plugin owner) {
        super(name);
        this.executor = owner;
    }

    @Override
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        if (!executor.onCommand(sender, this, commandLabel, args)) {
            sender.sendMessage("/" + getName());
        }
        return true;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }
}
