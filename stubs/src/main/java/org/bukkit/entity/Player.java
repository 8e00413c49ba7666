/*
 * getOpenInventory gives the menu or null, where Bukkit gives an InventoryView, the player's own
 * inventory when no menu is open.
 */
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.UUID;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for the Bukkit server: an online player; what he gets and sees is printed at the console.
 */
public class Player extends OfflinePlayer implements CommandSender {

    private final PrintStream out;
    private Inventory openInventory;

    public Player(String name, UUID uuid, PrintStream out) {
        super(name, uuid);
        this.out = out;
    }

    @Override
    public void sendMessage(String message) {
        out.println("[" + getName() + "] " + message);
    }

    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        out.println("[" + getName() + "] menu " + inventory.getTitle());
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null) {
                out.println("  " + slot + ": " + item);
            }
        }
    }

    public void closeInventory() {
        openInventory = null;
        out.println("[" + getName() + "] menu closed");
    }

    public Inventory getOpenInventory() {
        return openInventory;
    }
}
