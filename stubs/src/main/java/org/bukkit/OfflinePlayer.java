package org.bukkit;

import java.util.UUID;

/**
 * Stand-in for the Bukkit server: a player known by UUID, whose name is null when the server never saw him.
 */
public class OfflinePlayer {

    private final String name;
    private final UUID uuid;

    public OfflinePlayer(String name, UUID uuid) {
        this.name = name;
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uuid;
    }
}
