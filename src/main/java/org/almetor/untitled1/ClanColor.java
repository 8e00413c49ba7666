/*
 * Fixed set of clan colors, each pairing a display name, a hex color code and a wool icon; the GUI
 * shows the icon and name, and toChatColor turns the hex code into a chat color.
 */
package org.almetor.untitled1;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;

public enum ClanColor {
    RED("Красный", "#FF5555", Material.RED_WOOL),
    BLUE("Синий", "#5555FF", Material.BLUE_WOOL),
    TEAL("Бирюзовый", "#00CED1", Material.CYAN_WOOL),
    ORANGE("Оранжевый", "#FFA500", Material.ORANGE_WOOL),
    PASTEL("Пастельный", "#FFD1DC", Material.PINK_WOOL);

    private final String display;
    private final String hex;
    private final Material icon;

    ClanColor(String display, String hex, Material icon) {
        this.display = display;
        this.hex = hex;
        this.icon = icon;
    }

    public String getDisplay() {
        return display;
    }

    public Material getIcon() {
        return icon;
    }

    /**
     * Parses the hex string on every call rather than keeping a cached ChatColor.
     */
    public ChatColor toChatColor() {
        return ChatColor.of(hex);
    }
}
