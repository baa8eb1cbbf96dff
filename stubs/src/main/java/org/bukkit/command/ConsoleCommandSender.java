// Stand-in for the Bukkit API, written for this plugin.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
