// Stand-in for the Bukkit API, written for this plugin: a FileConfiguration kept as YAML by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

  /** A missing or empty file gives an empty configuration. */
  @SuppressWarnings("unchecked")
  public static YamlConfiguration loadConfiguration(File file) {
    YamlConfiguration config = new YamlConfiguration();
    try (Reader in = Files.newBufferedReader(file.toPath())) {
      // Malformed YAML throws here; Bukkit logs it instead.
      if (new Yaml().load(in) instanceof Map<?, ?> data) {
        config.root.putAll((Map<String, Object>) data);
      }
    } catch (IOException e) {
      // No file: nothing to load.
    }
    return config;
  }

  protected String saveToString() {
    DumperOptions options = new DumperOptions();
    options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
    return new Yaml(options).dump(root);
  }
}
