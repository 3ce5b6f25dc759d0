// Stand-in for Bukkit's ServerOperator.
package org.bukkit.permissions;

public interface ServerOperator {

    boolean isOp();
}
