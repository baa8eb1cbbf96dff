// Stand-in for the Bukkit API, written for this plugin: the base of a plugin's main class.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
  private String name;

  /** Called by the stand-in server once it created the plugin, with the name from plugin.yml. */
  public final void init(String name) {
    this.name = name;
  }

  public void onEnable() {
  }

  public void onDisable() {
  }

  /** Copies config.yml out of the plugin jar to plugins/NAME/config.yml, unless that file is there. */
  public void saveDefaultConfig() {
    File file = new File("plugins/" + name, "config.yml");
    if (file.exists()) {
      return;
    }
    file.getParentFile().mkdirs();
    // A jar without config.yml throws NullPointerException, unlike Bukkit's
    // IllegalArgumentException.
    try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
      Files.copy(in, file.toPath());
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
