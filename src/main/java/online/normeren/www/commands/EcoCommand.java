/*
 * Lets staff change any online player's balance. The code checks permission first, then branches
 * on the argument count and the first word. It requires the target to be online and the amount to
 * be a plain digit string, then writes through MoneyUtils, which saves the database file on every
 * change. The sender is told the result, and any unmatched input ends at one usage line.
 */
package online.normeren.www.commands;

import online.normeren.www.main.FileManager;
import online.normeren.www.utils.MoneyUtils;
import online.normeren.www.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /eco add|give|remove|set <name> <amount> and /eco reset <name> for holders of
 * normeren.command.eco. Every path returns true, so Bukkit never prints the command's own
 * usage text.
 */
public class EcoCommand implements CommandExecutor {
  public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
    if (cs.hasPermission("normeren.command.eco")) {
      // The three-argument forms all read subcommand, player name, amount; an unknown first word
      // skips past the two-argument block and reaches the usage message.
      if (args.length == 3) {
        if (args[0].equalsIgnoreCase("add") || args[0].equalsIgnoreCase("give")) {
          if (Utils.isOnline(args[1])) {
            Player target = Bukkit.getPlayer(args[1]);
            // Because of this check, parseLong below cannot throw and the amount is never
            // negative, but "0" passes, so adding or removing zero is accepted.
            if (Utils.OnlyContainNumbers(args[2])) {
              Long amount = Long.parseLong(args[2]);
              MoneyUtils.AddMoney(target.getName(), amount);
              Utils.PlayerMessage(cs, target.getName() + " got " + Utils.GetCurrencyFormat(amount) + "!");
              return true;
            } else {
              Utils.PlayerMessage(cs, "\"" + args[2] + "\" is not a Number!");
              return true;
            }
          } else {
            Utils.PlayerNotOnline(cs);
            return true;
          }
        }
        if (args[0].equalsIgnoreCase("remove")) {
          if (Utils.isOnline(args[1])) {
            Player target = Bukkit.getPlayer(args[1]);
            if (Utils.OnlyContainNumbers(args[2])) {
              Long amount = Long.parseLong(args[2]);
              // The stored value is decremented with no balance check, so a balance of 50 with
              // "remove 80" becomes -30.
              MoneyUtils.RemoveMoney(target.getName(), amount);
              Utils.PlayerMessage(cs, target.getName() + " lost " + Utils.GetCurrencyFormat(amount) + "!");
              return true;
            } else {
              Utils.PlayerMessage(cs, "\"" + args[2] + "\" is not a Number!");
              return true;
            }
          } else {
            Utils.PlayerNotOnline(cs);
            return true;
          }
        }
        if (args[0].equalsIgnoreCase("set")) {
          if (Utils.isOnline(args[1])) {
            Player target = Bukkit.getPlayer(args[1]);
            if (Utils.OnlyContainNumbers(args[2])) {
              Long amount = Long.parseLong(args[2]);
              // SetMoney overwrites the stored value instead of adjusting it.
              MoneyUtils.SetMoney(target.getName(), amount);
              Utils.PlayerMessage(cs, target.getName() + " has now " + Utils.GetCurrencyFormat(amount) + "!");
              return true;
            } else {
              Utils.PlayerMessage(cs, "\"" + args[2] + "\" is not a Number!");
              return true;
            }
          } else {
            Utils.PlayerNotOnline(cs);
            return true;
          }
        }
      }
      if (args.length == 2) {
        if (args[0].equalsIgnoreCase("reset")) {
          if (Utils.isOnline(args[1])) {
            Player target = Bukkit.getPlayer(args[1]);
            // StartMoney is the same config value first joins receive; getLong yields 0 if the key
            // is absent.
            MoneyUtils.SetMoney(target.getName(), FileManager.cfg.getLong("StartMoney"));
            Utils.PlayerMessage(cs, target.getName() + " has now " + Utils.GetCurrencyFormat(FileManager.cfg.getLong("StartMoney")) + "!");
            return true;
          } else {
            Utils.PlayerNotOnline(cs);
            return true;
          }
        }
      }
      // Reached for any argument count other than 2 or 3, or for an unrecognised first word.
      Utils.PlayerMessage(cs, "Usage: <\"add\"/\"remove\"/\"set\"> <TARGET-NAME> <AMOUNT> | <\"reset\"> <TARGET-NAME>");
      return true;
    } else {
      // NoPermissionMessage looks the sender up as an online player by name to deliver the text.
      Utils.NoPermissionMessage(cs.getName());
      return true;
    }
  }
}
