package online.normeren.www.utils;

import online.normeren.www.main.FileManager;
import online.normeren.www.main.Main;

import org.bukkit.Bukkit;

public class Utils {

  public static void ConsoleMessage(String msg) {
    Bukkit.getConsoleSender().sendMessage(String.valueOf(Main.PREFIX) + msg);
  }
  /**
   * TargetName must resolve to an online player. Every message gets PREFIX in front.
   */
  public static void PlayerMessage(String TargetName, String msg) {
    Bukkit.getPlayer(TargetName).sendMessage(String.valueOf(Main.PREFIX) + msg);
  }

  /**
   * Bukkit.getPlayer also matches name prefixes, so a partial name can count as online.
   */
  public static boolean isOnline(String player) {
    if (Bukkit.getPlayer(player) == null)
      return false;
    return true;
  }

  public static boolean OnlyContainNumbers(String string) {
    // One or more ASCII digits and nothing else; "", "-5" and "1.5" all fail.
    if (string.matches("[0-9]+")) {
      return true;
    }
    return false;
  }

  public static void NoPermissionMessage(String PlayerName) {
    Bukkit.getPlayer(PlayerName).sendMessage(String.valueOf(Main.PREFIX) + "You dont have the permission to perform that command");
  }

  public static void PlayerNotOnline(String target) {
    PlayerMessage(target, "This Player is not online!");
  }

  /**
   * With CurrencyFormatBehind true, 100 with "$" gives "100$"; when false it gives "$100".
   */
  public static String GetCurrencyFormat(long moneyamount) {
    boolean behind = FileManager.cfg.getBoolean("CurrencyFormatBehind");
    if (behind) {
      return String.valueOf(Long.toString(moneyamount)) + MoneyUtils.getCurrencyFormat();
    }
    return String.valueOf(MoneyUtils.getCurrencyFormat()) + Long.toString(moneyamount);
  }

  public static void NotEnaughMoneyMessage(String target) {
    PlayerMessage(target, "You dont have enaugh Money!");
  }
}
