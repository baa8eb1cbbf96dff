/*
 * Reads and writes balances in the shared db configuration, keyed by the UUID of an online player
 * found by name. Each write also stores the current name under "<uuid>.name", saves database.yml,
 * then reloads it, so memory mirrors the file after every change. Reads use getLong, which gives 0
 * when a player has no entry.
 */
package online.normeren.www.utils;

import java.io.IOException;

import online.normeren.www.main.FileManager;
import online.normeren.www.main.Main;

import org.bukkit.Bukkit;

public class MoneyUtils {

  public static String getCurrencyFormat() {
    // Placeholders in CurrencyFormat become currency signs, e.g. "#002" becomes "€".
    return FileManager.cfg.getString("CurrencyFormat").replace("#001", "$").replace("#002", "€");
  }
  
  public static void AddMoney(String PlayerName, long amount) {
    // Bukkit.getPlayer must find an online player with this name; the commands check isOnline
    // before calling.
    FileManager.db.set(Bukkit.getPlayer(PlayerName).getUniqueId().toString() + ".name", PlayerName);
    // A missing entry reads as 0, so the first AddMoney of 40 stores 40; long addition wraps
    // silently on overflow.
    FileManager.db.set(Bukkit.getPlayer(PlayerName).getUniqueId().toString() + ".money", FileManager.db.getLong(Bukkit.getPlayer(PlayerName).getUniqueId().toString() + ".money") + amount);
    try {
      FileManager.db.save(FileManager.databasefile);
    } catch (IOException e) {
      Bukkit.getConsoleSender().sendMessage(Main.PREFIX + e.getMessage());
    } 
    // If the save failed, the error is printed and the reload restores the file's old contents, so
    // the change does not stay in memory either.
    FileManager.reloadDataBase();
  }

  public static void RemoveMoney(String PlayerName, long amount) {
    FileManager.db.set(Bukkit.getPlayer(PlayerName).getUniqueId().toString() + ".name", PlayerName);
    FileManager.db.set(Bukkit.getPlayer(PlayerName).getUniqueId().toString() + ".money", FileManager.db.getLong(Bukkit.getPlayer(PlayerName).getUniqueId().toString() + ".money") - amount);
    try {
      FileManager.db.save(FileManager.databasefile);
    } catch (IOException e) {
      Bukkit.getConsoleSender().sendMessage(Main.PREFIX + e.getMessage());
    } 
    FileManager.reloadDataBase();
  }

  public static void SetMoney(String PlayerName, long amount) {
    FileManager.db.set(Bukkit.getPlayer(PlayerName).getUniqueId().toString() + ".name", PlayerName);
    FileManager.db.set(Bukkit.getPlayer(PlayerName).getUniqueId().toString() + ".money", amount);
    try {
      FileManager.db.save(FileManager.databasefile);
    } catch (IOException e) {
      Bukkit.getConsoleSender().sendMessage(Main.PREFIX + e.getMessage());
    } 
    FileManager.reloadDataBase();
  }

  public static boolean hasEnoughMoney(String PlayerName, long amount) {
    long money = FileManager.db.getLong(Bukkit.getPlayer(PlayerName).getUniqueId().toString() + ".money");
    // The comparison is inclusive, and a player with no entry counts as 0, so they pass only for
    // an amount of 0 or less.
    if (money >= amount)
      return true; 
    return false;
  }

  public static long getMoney(String PlayerName) {
    return FileManager.db.getLong(Bukkit.getPlayer(PlayerName).getUniqueId().toString() + ".money");
  }
}
