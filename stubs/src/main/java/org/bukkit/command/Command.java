// Stand-in for the Bukkit API, written for this plugin.
package org.bukkit.command;

public abstract class Command {
}
