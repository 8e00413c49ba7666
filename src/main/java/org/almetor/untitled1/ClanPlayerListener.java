package org.almetor.untitled1;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Puts the clan prefix in front of a member's chat lines and a joining member in his clan's team.
 */
public class ClanPlayerListener implements Listener {

    private final ClanManager manager;

    public ClanPlayerListener(Untitled1 plugin) {
        this.manager = plugin.getClanManager();
    }

    @EventHandler
    public void onChat(AsyncPlayerChatEvent event) {
        event.setFormat(manager.getChatPrefix(event.getPlayer()) + event.getFormat());
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        Clan clan = manager.getClanOfPlayer(event.getPlayer().getUniqueId());
        if (clan != null) {
            manager.applyPrefixToPlayer(event.getPlayer(), clan);
        }
    }
}
