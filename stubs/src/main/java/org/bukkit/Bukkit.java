// Stand-in for the Bukkit API, written for this plugin: hands each call to the running stand-in server.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

import standin.Server;

public final class Bukkit {
  private static Server server;

  private Bukkit() {
  }

  public static void setServer(Server running) {
    server = running;
  }

  /** The online player of exactly that name, ignoring case, else one whose name starts with it. */
  public static Player getPlayer(String name) {
    return server.getPlayer(name);
  }

  public static ConsoleCommandSender getConsoleSender() {
    return server.getConsoleSender();
  }

  public static PluginManager getPluginManager() {
    return server.getPluginManager();
  }

  /** A command that a loaded plugin's plugin.yml declares, else null. */
  public static PluginCommand getPluginCommand(String name) {
    return server.getPluginCommand(name);
  }
}
