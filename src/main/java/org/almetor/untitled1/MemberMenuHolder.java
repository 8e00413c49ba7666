/*
 * Inventory holder carrying a Clan and the UUID of one target player, so a menu opened for that
 * player can be recognised along with both values; getInventory gives null.
 */
package org.almetor.untitled1;

import java.util.UUID;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class MemberMenuHolder implements InventoryHolder {

    private final Clan clan;
    private final UUID target;

    public MemberMenuHolder(Clan clan, UUID target) {
        this.clan = clan;
        this.target = target;
    }

    public Clan getClan() {
        return clan;
    }

    public UUID getTarget() {
        return target;
    }

    @Override
    public Inventory getInventory() {
        return null;
    }
}
