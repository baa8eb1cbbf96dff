/*
 * Shows balances. With no argument, a player with money.self sees their own balance. With one
 * argument, a sender with money.other sees an online player's balance. Amounts come from
 * MoneyUtils.getMoney and are formatted with the configured currency symbol. Two or more arguments
 * produce no reply.
 */
package online.normeren.www.commands;

import online.normeren.www.utils.MoneyUtils;
import online.normeren.www.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MoneyCommand implements CommandExecutor {

  public boolean onCommand(CommandSender cs, Command cmd, String arg, String[] args) {
    if (args.length == 0) {
      // The console has no balance of its own, so it gets the usage for naming a player.
      if (!(cs instanceof Player)) {
        Utils.PlayerMessage(cs, "Usage: /money <TARGET-PLAYER>");
      } else if (cs.hasPermission("normeren.command.money.self")) {
        Utils.PlayerMessage(cs.getName(), "Your Money: " + Utils.GetCurrencyFormat(MoneyUtils.getMoney(cs.getName())));
      } else {
        Utils.NoPermissionMessage(cs.getName());
      }
    } else if (args.length == 1) {
      if (cs.hasPermission("normeren.command.money.other")) {
      // getMoney resolves the name through an online player's UUID, so only online players can be
      // queried.
      if (Utils.isOnline(args[0])) {
          Player target = Bukkit.getPlayer(args[0]);
          Utils.PlayerMessage(cs, target.getName() + "'s Money: " + Utils.GetCurrencyFormat(MoneyUtils.getMoney(target.getName())));
        } else {
          Utils.PlayerNotOnline(cs);
        }
      }  else {
        Utils.NoPermissionMessage(cs.getName());
      }
    }
    return true;
  }
}
