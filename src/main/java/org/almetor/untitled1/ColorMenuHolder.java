/*
 * Inventory holder carrying the Clan a menu was opened for, so the menu and its clan can be
 * recognised from an open inventory.
 */
package org.almetor.untitled1;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class ColorMenuHolder implements InventoryHolder {

    private final Clan clan;

    public ColorMenuHolder(Clan clan) {
        this.clan = clan;
    }

    public Clan getClan() {
        return clan;
    }

    @Override
    public Inventory getInventory() {
        return null; // не используется
    }
}
