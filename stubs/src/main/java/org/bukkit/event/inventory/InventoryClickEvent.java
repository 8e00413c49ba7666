package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for the Bukkit server: a click on a slot of the menu a player has open; cancelled, it takes no item out.
 */
public class InventoryClickEvent {

    private final Inventory inventory;
    private final Player whoClicked;
    private final ItemStack currentItem;
    private final int slot;
    private boolean cancelled;

    public InventoryClickEvent(Inventory inventory, Player whoClicked, ItemStack currentItem, int slot) {
        this.inventory = inventory;
        this.whoClicked = whoClicked;
        this.currentItem = currentItem;
        this.slot = slot;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Player getWhoClicked() {
        return whoClicked;
    }

    public ItemStack getCurrentItem() {
        return currentItem;
    }

    /** The console clicks only the open menu, whose slots come first in the view, so the raw slot is the slot. */
    public int getRawSlot() {
        return slot;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
