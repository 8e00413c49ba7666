package org.bukkit.inventory.meta;

import org.bukkit.OfflinePlayer;

/**
 * Stand-in for the Bukkit server: the meta of a head, with the player it shows.
 */
public class SkullMeta extends ItemMeta {

    private OfflinePlayer owningPlayer;

    public boolean setOwningPlayer(OfflinePlayer owningPlayer) {
        this.owningPlayer = owningPlayer;
        return true;
    }
}
