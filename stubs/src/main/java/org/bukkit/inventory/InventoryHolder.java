package org.bukkit.inventory;

/**
 * Stand-in for the Bukkit server: what an inventory belongs to.
 */
public interface InventoryHolder {

    Inventory getInventory();
}
