/*
 * Holds the plugin's two YAML files as shared static state: config.yml for settings and
 * database.yml for balances. filemanager() must run before anything reads cfg or db, and
 * Main.onEnable calls it before registering commands.
 */
package online.normeren.www.main;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class FileManager {
  public static File configfile;
  public static FileConfiguration cfg;
  public static File databasefile;
  public static FileConfiguration db;
  
  public static void filemanager() {
    // Copies the bundled default config into the plugin's data folder only when none exists there
    // yet.
    Main.getPlugin().saveDefaultConfig();
    configfile = new File("plugins/NormeRen", "config.yml");
    
    try {
      configfile.createNewFile();
    } catch (IOException e) {
      e.printStackTrace();
    } 
    cfg = YamlConfiguration.loadConfiguration(configfile);
    databasefile = new File("plugins/NormeRen", "database.yml");
    
    try {
      databasefile.createNewFile();
    } catch (IOException e) {
      Bukkit.getConsoleSender().sendMessage(Main.PREFIX + e.getMessage());
    } 
    db = YamlConfiguration.loadConfiguration(databasefile);
  }
  
  /**
   * Re-reads database.yml from disk and drops any unsaved changes in memory; MoneyUtils calls it
   * right after each save.
   */
  public static void reloadDataBase() {
    db = YamlConfiguration.loadConfiguration(databasefile);
  }
}
