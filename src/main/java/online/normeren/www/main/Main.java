/*
 * Plugin entry point. onEnable stores the instance for getPlugin, loads the files, builds PREFIX
 * from config, then registers the three command executors and the first-join listener. Every
 * message helper prefixes PREFIX and the commands read cfg and db, so both must be ready before
 * registration.
 */
package online.normeren.www.main;

import online.normeren.www.commands.EcoCommand;
import online.normeren.www.commands.MoneyCommand;
import online.normeren.www.commands.PayCommand;
import online.normeren.www.listeners.OnFirstJoinListener;
import online.normeren.www.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
  public static String PREFIX;
  
  public static String NAME = "NormeRen";
  public static String VERSION = "1.0.0";
  
  public static Main PLUGIN;
  
  public void onEnable() {
    PLUGIN = this;
    FileManager.filemanager();
    // Turns &-style colour codes into the § form that chat uses, e.g. "&a[Eco] " becomes "§a[Eco]
    // ".
    PREFIX = FileManager.cfg.getString("Prefix").replace("&", "§");
    register();
    Utils.ConsoleMessage(NAME + " v" + VERSION + " is started");
  }
  
  private void register() {
    PluginManager pluginManager = Bukkit.getPluginManager();
    // Each command name must be declared in plugin.yml, otherwise getPluginCommand returns null
    // here.
    Bukkit.getPluginCommand("pay").setExecutor(new PayCommand());
    Bukkit.getPluginCommand("money").setExecutor(new MoneyCommand());
    Bukkit.getPluginCommand("eco").setExecutor(new EcoCommand());
    pluginManager.registerEvents(new OnFirstJoinListener(), getPlugin());
  }
  
  public void onDisable() {
    Utils.ConsoleMessage(NAME + " v" + VERSION + " is stopped");
  }
  
  public static Main getPlugin() {
    return PLUGIN;
  }
}
