// Stand-in for the Bukkit API, written for this plugin.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {
  /** The server calls the listener's @EventHandler methods when their event fires. */
  void registerEvents(Listener listener, Plugin plugin);
}
