/*
 * Moves money from the paying player to another online player. After the player-only and
 * permission checks, it validates the target and the amount and confirms the payer's stored
 * balance covers it. It then debits the payer before crediting the target, and each of those two
 * calls saves the database file on its own. Zero or one argument shows usage, and more than two
 * arguments produce no reply.
 */
package online.normeren.www.commands;

import online.normeren.www.utils.MoneyUtils;
import online.normeren.www.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PayCommand implements CommandExecutor {

  public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
      // The console has no balance to pay from.
      if (!(cs instanceof Player)) {
        Utils.PlayerMessage(cs, "Only players can pay!");
        return true;
      }
      if (cs.hasPermission("normeren.command.pay")) {
        switch (args.length) {
          case 0:
          Utils.PlayerMessage(cs.getName(), "Usage: /pay <TARGET-PLAYER> <AMOUNT>");
          break;
          case 1:
          Utils.PlayerMessage(cs.getName(), "Usage: /pay <TARGET-PLAYER> <AMOUNT>");
          break;
          case 2:
          if(Utils.isOnline(args[0])) {
            if (Utils.OnlyContainNumbers(args[1])) {
              Player target = Bukkit.getPlayer(args[0]);
              // The string has already passed the digits-only check. Going through double is exact
              // only up to 2^53, so larger inputs are rounded to the nearest double before the
              // cast.
              long amount = (long) Math.floor(Double.parseDouble(args[1]));
              // Digits-only input cannot be negative, so in practice this branch turns away an
              // amount of 0.
              if (amount > 0) {
              // The comparison is inclusive: a balance of 100 can pay exactly 100 and is left with
              // 0.
              if(MoneyUtils.hasEnoughMoney(cs.getName(), amount)) {
                // Removing first and adding second means a player paying themselves ends with the
                // same balance, e.g. 100 − 30 + 30 = 100.
                MoneyUtils.RemoveMoney(cs.getName(), amount);
                MoneyUtils.AddMoney(target.getName(), amount);
                Utils.PlayerMessage(cs.getName(), "You paid " + target.getName() + " " + Utils.GetCurrencyFormat(amount) + "!");
              } else {
                Utils.NotEnaughMoneyMessage(cs.getName());
              }
            } else {
                Utils.PlayerMessage(cs.getName(), "You cant pay negative amounts of Money!");
              }
            } else {
              Utils.PlayerMessage(cs.getName(), "Please only enter Numbers!");
            }
          } else {
            Utils.PlayerNotOnline(cs);
          }
        }
      } else {
        Utils.NoPermissionMessage(cs.getName());
      }
      return true;
    }
  }
