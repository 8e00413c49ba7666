package org.bukkit.command;

/**
 * Stand-in for the Bukkit server: a command with its name and usage line.
 */
public class Command {

    private final String name;
    private final String usage;

    public Command(String name, String usage) {
        this.name = name;
        this.usage = usage;
    }

    public String getUsage() {
        return usage;
    }
}
