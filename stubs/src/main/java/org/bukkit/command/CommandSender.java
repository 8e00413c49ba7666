package org.bukkit.command;

/**
 * Stand-in for the Bukkit server: whoever types a command.
 */
public interface CommandSender {

    void sendMessage(String message);
}
