// Stand-in for the Bukkit API, written for this plugin.
package org.bukkit.command;

public interface CommandSender {
  String getName();

  boolean hasPermission(String permission);

  void sendMessage(String message);
}
