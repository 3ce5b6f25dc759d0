// Stand-in for Bukkit's CommandSender, with Permissible's hasPermission.
package org.bukkit.command;

import org.bukkit.permissions.ServerOperator;

public interface CommandSender extends ServerOperator {

    void sendMessage(String message);

    String getName();

    boolean hasPermission(String name);
}
