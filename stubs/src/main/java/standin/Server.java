// Stand-in for a Bukkit server, the host's part only: it loads the plugins in plugins/ and reads
// console lines: "join NAME [PERMISSION...]", "quit NAME", "NAME /COMMAND [ARGS...]",
// "/COMMAND [ARGS...]" (run by the console) and "stop".
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
  /** The names that have joined this server folder, one a line. */
  private static final Path PLAYED = Path.of("players.txt");

  private final PrintStream out;
  private final List<JavaPlugin> plugins = new ArrayList<>();
  private final Map<String, PluginCommand> commands = new HashMap<>();
  private final List<Player> online = new ArrayList<>();
  private final List<Handler> handlers = new ArrayList<>();

  private final ConsoleCommandSender console = new ConsoleCommandSender() {
    public String getName() {
      return "CONSOLE";
    }

    public boolean hasPermission(String permission) {
      return true;
    }

    public void sendMessage(String message) {
      out.println(message);
    }
  };

  private final PluginManager pluginManager = (listener, plugin) -> {
    for (Method method : listener.getClass().getMethods()) {
      if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
        handlers.add(new Handler(listener, method));
      }
    }
  };

  private record Handler(Listener listener, Method method) {
  }

  /** Becomes the server that Bukkit's calls go to; console and player messages go to out. */
  public Server(PrintStream out) {
    this.out = out;
    Bukkit.setServer(this);
  }

  public static void main(String[] args) throws Exception {
    Server server = new Server(System.out);
    server.start();
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
    for (String line = in.readLine(); line != null; line = in.readLine()) {
      if (!server.line(line)) {
        return;
      }
    }
    server.stop();
  }

  /** Loads and enables each jar in plugins/. */
  public void start() throws Exception {
    File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
    for (File jar : jars == null ? new File[0] : jars) {
      load(jar);
    }
  }

  /** Loads a plugin jar, or a folder laid out like one, by its plugin.yml, and enables it. */
  public void load(File source) throws Exception {
    URLClassLoader loader = new URLClassLoader(new URL[] {source.toURI().toURL()}, getClass().getClassLoader());
    Map<String, Object> description;
    try (InputStream in = loader.findResource("plugin.yml").openStream()) {
      description = new Yaml().load(in);
    }
    if (description.get("commands") instanceof Map<?, ?> declared) {
      for (Object name : declared.keySet()) {
        commands.put(name.toString().toLowerCase(), new PluginCommand());
      }
    }
    Class<?> main = loader.loadClass(description.get("main").toString());
    JavaPlugin plugin = (JavaPlugin) main.getDeclaredConstructor().newInstance();
    plugin.init(description.get("name").toString());
    plugins.add(plugin);
    plugin.onEnable();
  }

  public void stop() {
    for (JavaPlugin plugin : plugins) {
      plugin.onDisable();
    }
  }

  /** Runs one console line; false once it was "stop". */
  public boolean line(String line) {
    String[] words = line.trim().split("\\s+");
    try {
      if (words[0].startsWith("/")) {
        command(console, words[0].substring(1), Arrays.copyOfRange(words, 1, words.length));
      } else if (words.length > 1 && words[1].startsWith("/")) {
        Player player = getOnline(words[0]);
        if (player == null) {
          out.println(words[0] + " is not online");
        } else {
          command(player, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
        }
      } else if (words[0].equals("join") && words.length > 1) {
        join(words[1], Arrays.copyOfRange(words, 2, words.length));
      } else if (words[0].equals("quit") && words.length > 1) {
        online.remove(getOnline(words[1]));
      } else if (words[0].equals("stop")) {
        stop();
        return false;
      } else if (!words[0].isEmpty()) {
        out.println("Unknown line; use join NAME [PERMISSION...], quit NAME, [NAME] /COMMAND [ARGS...] or stop");
      }
    } catch (Exception e) {
      out.println("An internal error occurred: " + e);
    }
    return true;
  }

  private void join(String name, String[] permissions) throws Exception {
    boolean playedBefore = Files.exists(PLAYED) && Files.readAllLines(PLAYED).contains(name);
    if (!playedBefore) {
      Files.write(PLAYED, List.of(name), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }
    online.remove(getOnline(name));
    Player player = new OnlinePlayer(name, new HashSet<>(Arrays.asList(permissions)), playedBefore);
    online.add(player);
    PlayerJoinEvent event = new PlayerJoinEvent(player);
    for (Handler handler : handlers) {
      if (handler.method().getParameterTypes()[0].isInstance(event)) {
        handler.method().invoke(handler.listener(), event);
      }
    }
  }

  private void command(CommandSender sender, String label, String[] args) {
    PluginCommand command = getPluginCommand(label);
    if (command == null) {
      sender.sendMessage("Unknown command");
    } else {
      // The result is ignored here, whereas Bukkit sends the usage text declared in plugin.yml
      // when a command returns false.
      command.execute(sender, label, args);
    }
  }

  private Player getOnline(String name) {
    for (Player player : online) {
      if (player.getName().equalsIgnoreCase(name)) {
        return player;
      }
    }
    return null;
  }

  /**
   * After an exact match, this takes the first online player in join order whose name starts with
   * the given text, whereas Bukkit picks the prefix match whose name is closest in length.
   */
  public Player getPlayer(String name) {
    Player exact = getOnline(name);
    if (exact != null) {
      return exact;
    }
    for (Player player : online) {
      if (player.getName().toLowerCase().startsWith(name.toLowerCase())) {
        return player;
      }
    }
    return null;
  }

  public ConsoleCommandSender getConsoleSender() {
    return console;
  }

  public PluginManager getPluginManager() {
    return pluginManager;
  }

  public PluginCommand getPluginCommand(String name) {
    return commands.get(name.toLowerCase());
  }

  private class OnlinePlayer implements Player {
    private final String name;
    private final Set<String> permissions;
    private final boolean playedBefore;

    OnlinePlayer(String name, Set<String> permissions, boolean playedBefore) {
      this.name = name;
      this.permissions = permissions;
      this.playedBefore = playedBefore;
    }

    public String getName() {
      return name;
    }

    /** The same for the same name every time, as offline-mode servers derive it. */
    public UUID getUniqueId() {
      return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public boolean hasPlayedBefore() {
      return playedBefore;
    }

    /**
     * Only the names given on the join line count, whereas Bukkit also grants permissions through
     * the defaults that plugin.yml declares and to operators.
     */
    public boolean hasPermission(String permission) {
      return permissions.contains(permission);
    }

    public void sendMessage(String message) {
      out.println("[" + name + "] " + message);
    }
  }
}
