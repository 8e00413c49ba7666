package org.bukkit;

/**
 * Stand-in for the Bukkit server: the colour codes that the plug-in uses.
 */
public enum ChatColor {
    GREEN('a'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e'), WHITE('f'), GRAY('7'), DARK_GRAY('8'), RESET('r');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00A7" + code;
    }

    /** Removes every colour and format code, the §x§R§R§G§G§B§B hex codes included. */
    public static String stripColor(String text) {
        return text == null ? null : text.replaceAll("(?i)\u00A7[0-9a-fk-orx]", "");
    }
}
