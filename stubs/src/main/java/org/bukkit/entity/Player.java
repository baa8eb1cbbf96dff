// Stand-in for the Bukkit API, written for this plugin.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
  UUID getUniqueId();

  /** False only on the first join of that name to this server. */
  boolean hasPlayedBefore();
}
