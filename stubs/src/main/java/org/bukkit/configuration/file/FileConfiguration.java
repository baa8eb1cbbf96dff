// Stand-in for the Bukkit API, written for this plugin: settings read and written by dotted paths.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class FileConfiguration {
  protected final Map<String, Object> root = new LinkedHashMap<>();

  /** Null when the path is missing. */
  public String getString(String path) {
    Object value = find(path);
    return value == null ? null : value.toString();
  }

  /** 0 when the path is missing or holds no number. */
  public long getLong(String path) {
    return find(path) instanceof Number number ? number.longValue() : 0;
  }

  /** False when the path is missing or holds no boolean. */
  public boolean getBoolean(String path) {
    return find(path) instanceof Boolean value && value;
  }

  /** Sets a.b.c, making the sections a and a.b where they are missing. */
  @SuppressWarnings("unchecked")
  public void set(String path, Object value) {
    String[] keys = path.split("\\.");
    Map<String, Object> section = root;
    for (int i = 0; i < keys.length - 1; i++) {
      section = (Map<String, Object>) section.compute(keys[i],
          (key, child) -> child instanceof Map ? child : new LinkedHashMap<String, Object>());
    }
    // A null value is kept, unlike Bukkit, which removes the key.
    section.put(keys[keys.length - 1], value);
  }

  public void save(File file) throws IOException {
    Files.writeString(file.toPath(), saveToString());
  }

  protected abstract String saveToString();

  private Object find(String path) {
    Object value = root;
    for (String key : path.split("\\.")) {
      if (!(value instanceof Map)) {
        return null;
      }
      value = ((Map<?, ?>) value).get(key);
    }
    return value;
  }
}
