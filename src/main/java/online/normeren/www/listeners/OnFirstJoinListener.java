/*
 * Gives a player the configured StartMoney balance on their first join, which Bukkit's
 * hasPlayedBefore detects; SetMoney overwrites any entry already stored.
 */
package online.normeren.www.listeners;

import online.normeren.www.main.FileManager;
import online.normeren.www.utils.MoneyUtils;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class OnFirstJoinListener implements Listener  {
  @EventHandler
  public void OnFirstJoin(PlayerJoinEvent e) {
      if(!e.getPlayer().hasPlayedBefore()) {
        MoneyUtils.SetMoney(e.getPlayer().getName(), FileManager.cfg.getLong("StartMoney"));
      }
  }
}
