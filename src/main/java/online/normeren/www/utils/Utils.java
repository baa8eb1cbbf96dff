/*
 * Shared helpers for chat output, online lookup, amount validation and currency formatting. Every
 * message is prefixed with Main.PREFIX, so these helpers depend on onEnable having set it. The
 * String overloads deliver to an online player looked up by name, while the CommandSender overload
 * also reaches the console.
 */
package online.normeren.www.utils;

import java.math.BigInteger;

import online.normeren.www.main.FileManager;
import online.normeren.www.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

public class Utils {

  public static void ConsoleMessage(String msg) {
    Bukkit.getConsoleSender().sendMessage(Main.PREFIX + msg);
  }
  public static void PlayerMessage(String TargetName, String msg) {
    // Only an online player can be found by this name; the lookup is not checked for null.
    Bukkit.getPlayer(TargetName).sendMessage(Main.PREFIX + msg);
  }

  /**
   * Sends to whoever ran a command, the console included.
   */
  public static void PlayerMessage(CommandSender sender, String msg) {
    sender.sendMessage(Main.PREFIX + msg);
  }

  public static boolean isOnline(String player) {
    // getPlayer gives null when no online player matches the name.
    if (Bukkit.getPlayer(player) == null)
      return false;
    return true;
  }

  public static boolean OnlyContainNumbers(String string) {
    // One or more ASCII digits that fit in a long, and nothing else; "", "-5", "1.5" and
    // "99999999999999999999" all fail.
    if (string.matches("[0-9]+") && new BigInteger(string).bitLength() < 64) {
      return true;
    }
    return false;
  }

  public static void NoPermissionMessage(String PlayerName) {
    Bukkit.getPlayer(PlayerName).sendMessage(Main.PREFIX + "You dont have the permission to perform that command");
  }

  public static void PlayerNotOnline(CommandSender sender) {
    PlayerMessage(sender, "This Player is not online!");
  }

  public static String GetCurrencyFormat(long moneyamount) {
    // getBoolean defaults to false. If true, 250 with "€" renders "250€"; otherwise it renders
    // "€250".
    boolean behind = FileManager.cfg.getBoolean("CurrencyFormatBehind");
    if (behind) {
      return moneyamount + MoneyUtils.getCurrencyFormat();
    }
    return MoneyUtils.getCurrencyFormat() + moneyamount;
  }

  public static void NotEnaughMoneyMessage(String target) {
    // Goes through the String overload, so the target must be an online player's name.
    PlayerMessage(target, "You dont have enaugh Money!");
  }
}
