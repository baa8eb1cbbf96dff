/*
 * Tests start the NormeRen plugin inside the standin Server, feed it console lines such as joins,
 * quits and player commands, and check both the printed replies and the balances saved in
 * plugins/NormeRen/database.yml. Each test begins by deleting the player list, config and
 * database, so every first join in a test is a real first join and the plugin writes its default
 * config again. start() must come before run() or balance(), because both use the server that
 * start() creates and that Bukkit's static calls go to. All output lands in one buffer that run()
 * empties, so each returned string holds only what was printed since the previous call.
 */
package online.normeren.www;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import online.normeren.www.commands.EcoCommand;
import online.normeren.www.commands.MoneyCommand;
import online.normeren.www.commands.PayCommand;
import online.normeren.www.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Server;

/** Runs the plugin in the stand-in server, in the scratch server folder that pom.xml sets. */
class NormeRenTest {
  /**
   * Joins Alice with the pay, money and eco permission names, while a plain "join Bob" gives Bob
   * none, which refusesWithoutPermission relies on.
   */
  private static final String ALICE = "join Alice normeren.command.pay normeren.command.money.self"
      + " normeren.command.money.other normeren.command.eco";
  /**
   * Messages begin with this prefix under the default config; currencyFormatPutsTheSignInFront
   * writes an empty Prefix and so expects none.
   */
  private static final String PREFIX = "§6[NormeRen] §r";

  private final ByteArrayOutputStream out = new ByteArrayOutputStream();
  private Server server;

  @BeforeEach
  void newServerFolder() throws Exception {
    // players.txt is where the server records who has joined, so deleting it makes the next join
    // of any name a first join again.
    for (String file : new String[] {"players.txt", "plugins/NormeRen/config.yml", "plugins/NormeRen/database.yml"}) {
      Files.deleteIfExists(Path.of(file));
    }
  }

  /** Starts a server with the plugin as built and gives what it printed. */
  private String start() throws Exception {
    server = new Server(new PrintStream(out, true, UTF_8));
    // Loads the plugin from wherever Main's class came from, the build output, which Server.load
    // reads through its plugin.yml.
    server.load(new File(Main.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
    return run();
  }

  /** Runs the lines and gives what was printed since the last call. */
  private String run(String... lines) {
    for (String line : lines) {
      server.line(line);
    }
    String told = out.toString(UTF_8);
    // Emptying the buffer here is what keeps the next call's result free of earlier lines.
    out.reset();
    return told;
  }

  /**
   * Reads the saved file afresh each time, so it sees only what the plugin has written to disk;
   * the name must belong to an online player, since the UUID comes from Bukkit.getPlayer.
   */
  private long balance(String name) {
    return YamlConfiguration.loadConfiguration(new File("plugins/NormeRen/database.yml"))
        .getLong(Bukkit.getPlayer(name).getUniqueId() + ".money");
  }

  @Test
  void enablesAndDisables() throws Exception {
    assertEquals(PREFIX + "NormeRen v1.0.0 is started\n", start());
    assertTrue(Files.exists(Path.of("plugins/NormeRen/config.yml")));
    assertTrue(Files.exists(Path.of("plugins/NormeRen/database.yml")));
    assertInstanceOf(PayCommand.class, Bukkit.getPluginCommand("pay").getExecutor());
    assertInstanceOf(MoneyCommand.class, Bukkit.getPluginCommand("money").getExecutor());
    assertInstanceOf(EcoCommand.class, Bukkit.getPluginCommand("eco").getExecutor());
    run("join Bob");
    // 100 is the start money that Bob's first join gets under the default config.
    assertEquals(100, balance("Bob"));
    assertEquals(PREFIX + "NormeRen v1.0.0 is stopped\n", run("stop"));
  }

  @Test
  void firstJoinGivesStartMoneyAndLaterJoinsKeepTheBalance() throws Exception {
    start();
    run(ALICE);
    assertEquals(100, balance("Alice"));
    // After quitting, Alice has played before, so rejoining keeps 7 rather than giving start money
    // again.
    run("Alice /eco set Alice 7", "quit Alice", ALICE);
    assertEquals(7, balance("Alice"));
    run("stop");
    // players.txt and database.yml survive this restart because the cleanup runs only once per
    // test, so this join is not a first join either.
    start();
    run(ALICE);
    assertEquals(7, balance("Alice"));
  }

  @Test
  void moneyShowsOwnAndOtherBalance() throws Exception {
    start();
    // Alice still shows 100 because eco set changed only Bob.
    String told = run(ALICE, "join Bob", "Alice /eco set Bob 40", "Alice /money", "Alice /money Bob");
    assertTrue(told.contains("[Alice] " + PREFIX + "Your Money: 100$\n"), told);
    assertTrue(told.contains("[Alice] " + PREFIX + "Bob's Money: 40$\n"), told);
  }

  @Test
  void payMovesMoney() throws Exception {
    start();
    // endsWith skips the lines printed by the joins and keeps only the reply to the pay.
    assertTrue(run(ALICE, "join Bob", "Alice /pay Bob 25").endsWith("[Alice] " + PREFIX + "You paid Bob 25$!\n"));
    assertEquals(75, balance("Alice"));
    assertEquals(125, balance("Bob"));
  }

  @Test
  void ecoChangesTheBalance() throws Exception {
    start();
    run(ALICE, "join Bob", "Alice /eco add Bob 50", "Alice /eco give Bob 5");
    assertEquals(155, balance("Bob"));
    run("Alice /eco remove Bob 200");
    // A balance may drop below zero: 155 − 200 gives −45.
    assertEquals(-45, balance("Bob"));
    run("Alice /eco set Bob 7");
    assertEquals(7, balance("Bob"));
    assertEquals("[Alice] " + PREFIX + "Bob has now 100$!\n", run("Alice /eco reset Bob"));
    assertEquals(100, balance("Bob"));
  }

  @Test
  void refusesWithoutPermission() throws Exception {
    start();
    assertEquals("[Bob] " + PREFIX + "You dont have the permission to perform that command\n",
        run("join Bob", "Bob /money"));
  }

  @Test
  void findsOnlinePlayersByNameOrItsStart() throws Exception {
    start();
    assertEquals("[Alice] " + PREFIX + "This Player is not online!\n", run(ALICE, "Alice /pay Bob 5"));
    // "bo" reaches Bob through the name-prefix match, with case ignored.
    assertEquals("[Alice] " + PREFIX + "You paid Bob 5$!\n", run("join Bob", "Alice /pay bo 5"));
  }

  @Test
  void payRefusesBadInput() throws Exception {
    start();
    // Each of the four command lines gives exactly one reply, in the order they ran, and none of
    // them moves any money.
    String told = run(ALICE, "join Bob", "Alice /pay Bob 101", "Alice /pay Bob 0", "Alice /pay Bob -5",
        "Alice /pay Bob");
    assertEquals(String.join("\n", "[Alice] " + PREFIX + "You dont have enaugh Money!",
        "[Alice] " + PREFIX + "You cant pay negative amounts of Money!",
        "[Alice] " + PREFIX + "Please only enter Numbers!",
        "[Alice] " + PREFIX + "Usage: /pay <TARGET-PLAYER> <AMOUNT>\n"), told);
    assertEquals(100, balance("Alice"));
    assertEquals(100, balance("Bob"));
  }

  @Test
  void ecoRefusesBadInput() throws Exception {
    start();
    assertEquals("[Alice] " + PREFIX + "\"x\" is not a Number!\n", run(ALICE, "join Bob", "Alice /eco add Bob x"));
    // "take" is not among the eco words used above, so the reply is the usage line.
    assertTrue(run("Alice /eco take Bob 5").startsWith("[Alice] " + PREFIX + "Usage: "));
    assertEquals(100, balance("Bob"));
  }

  @Test
  void currencyFormatPutsTheSignInFront() throws Exception {
    Files.createDirectories(Path.of("plugins/NormeRen"));
    // Writing the config before start means saveDefaultConfig leaves it as it is, so Alice's first
    // join gives 3 and messages carry no prefix.
    Files.writeString(Path.of("plugins/NormeRen/config.yml"),
        "Prefix: ''\nStartMoney: 3\nCurrencyFormat: '#002'\nCurrencyFormatBehind: false\n");
    start();
    assertEquals("[Alice] Your Money: €3\n", run(ALICE, "Alice /money"));
  }
}
