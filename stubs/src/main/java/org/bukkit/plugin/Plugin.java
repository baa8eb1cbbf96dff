// Stand-in for the Bukkit API, written for this plugin: the type registerEvents takes.
package org.bukkit.plugin;

public interface Plugin {
}
