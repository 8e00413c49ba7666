package org.bukkit;

/**
 * Stand-in for the Bukkit server: the item types that the plug-in uses.
 */
public enum Material {
    AIR, PLAYER_HEAD, BARRIER, OAK_DOOR, ARROW, LIME_DYE, GRAY_DYE,
    RED_WOOL, BLUE_WOOL, CYAN_WOOL, ORANGE_WOOL, PINK_WOOL;

    public boolean isAir() {
        return this == AIR;
    }
}
