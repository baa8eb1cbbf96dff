// Stand-in for the Bukkit API, written for this plugin: a command from a plugin.yml.
package org.bukkit.command;

public final class PluginCommand extends Command {
  private CommandExecutor executor;

  public void setExecutor(CommandExecutor executor) {
    this.executor = executor;
  }

  public CommandExecutor getExecutor() {
    return executor;
  }

  /** Runs the executor that the plugin set; false when it set none. */
  public boolean execute(CommandSender sender, String label, String[] args) {
    // Unlike Bukkit, false sends no usage.
    return executor != null && executor.onCommand(sender, this, label, args);
  }
}
