// Stand-in for a sender's side of the game: keeps and prints the messages it receives and the changes made to it.
package org.bukkit.standin;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.command.CommandSender;

public abstract class StandInSender implements CommandSender {

    public final List<String> messages = new ArrayList<>();
    public final List<String> changes = new ArrayList<>();
    final StandInServer server;
    private final String name;
    private final boolean op;
    private final Set<String> granted = new HashSet<>();

    StandInSender(StandInServer server, String name, boolean op) {
        this.server = server;
        this.name = name;
        this.op = op;
    }

    /** Gives this sender a permission, as a permissions plugin would. */
    public void grant(String permission) {
        granted.add(permission.toLowerCase());
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isOp() {
        return op;
    }

    @Override
    public boolean hasPermission(String permission) {
        return op || granted.contains(permission.toLowerCase());
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        server.out.println("[" + name + "] " + message);
    }

    void change(String change) {
        changes.add(change);
        server.out.println("[" + name + "] * " + change);
    }
}
