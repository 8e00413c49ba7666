/*
 * Handles /clan for players only: with no arguments it opens the menu of the sender's clan, and
 * create or join with one name makes the sender a new clan's leader or an existing clan's member
 * through ClanManager.
 */
package org.almetor.untitled1;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /clan opens the clan menu; /clan create and /clan join make a player a clan's leader or member.
 * Returning false makes the server show the usage line from plugin.yml.
 */
public class ClanCommand implements CommandExecutor {

    private final Untitled1 plugin;
    private final ClanManager manager;

    public ClanCommand(Untitled1 plugin) {
        this.plugin = plugin;
        this.manager = plugin.getClanManager();
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Console and other non-player senders get a message and true, so no usage line follows
        // it.
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "Эта команда только для игроков.");
            return true;
        }
        Player player = (Player) sender;

        if (args.length == 0) {
            Clan clan = manager.getClanOfPlayer(player.getUniqueId());
            if (clan == null) {
                player.sendMessage(ChatColor.RED + "Вы не состоите в клане.");
                // Returning false here also prints the usage line after the message, as the menu
                // test expects.
                return false;
            }
            ClanGui.openMainMenu(plugin, player, clan);
            return true;
        }
        boolean create = args[0].equalsIgnoreCase("create");
        // && binds before ||, so any word count other than two, or a first word that is neither
        // create nor join in any case, shows the usage line.
        if (args.length != 2 || !create && !args[0].equalsIgnoreCase("join")) return false;
        // Membership is checked before the name, so a member gets this refusal even for a too-long
        // or unknown name.
        if (manager.hasClan(player.getUniqueId())) {
            player.sendMessage(ChatColor.RED + "Вы уже состоите в клане.");
            return true;
        }

        String name = args[1];
        if (create) {
            if (name.length() > ClanManager.MAX_NAME_LENGTH) {
                player.sendMessage(ChatColor.RED + "Название клана не длиннее " + ClanManager.MAX_NAME_LENGTH + " символов.");
            } else if (manager.clanExists(name)) {
                player.sendMessage(ChatColor.RED + "Клан с таким названием уже существует.");
            } else {
                manager.createClan(name, player);
                player.sendMessage(ChatColor.GREEN + "Клан " + name.toUpperCase() + " создан.");
            }
            return true;
        }
        Clan clan = manager.getClanByName(name);
        if (clan == null) {
            player.sendMessage(ChatColor.RED + "Клан не найден.");
        } else {
            manager.addMember(clan, player, ClanRole.MEMBER);
            player.sendMessage(ChatColor.GREEN + "Вы вступили в клан " + clan.getName().toUpperCase() + ".");
        }
        return true;
    }
}
