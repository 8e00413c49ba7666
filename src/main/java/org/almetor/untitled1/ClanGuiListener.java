/*
 * Handles clicks in the clan menus built by ClanGui, recognizing them by their inventory holder
 * type and routing each to a handler for the main, member or color menu. Handlers read roles from
 * the clan at click time, enforce the rank rules, then change membership, roles or color through
 * Clan and ClanManager, save, and reopen a refreshed menu. The main menu is dispatched by raw slot
 * number, the other two by the color-stripped display name of the clicked item.
 */
package org.almetor.untitled1;

import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ClanGuiListener implements Listener {

    private final Untitled1 plugin;
    private final ClanManager manager;

    public ClanGuiListener(Untitled1 plugin) {
        this.plugin = plugin;
        // The manager reference is taken once here, so the listener has to be created after the
        // plugin's clan manager exists.
        this.manager = plugin.getClanManager();
    }

    @EventHandler
    public void onClick(InventoryClickEvent event) {
        InventoryHolder holder = event.getInventory().getHolder();
        if (!(holder instanceof MainMenuHolder || holder instanceof MemberMenuHolder || holder instanceof ColorMenuHolder)) {
            return;
        }

        // Cancelling before any other check stops items from being moved in all three menus, even
        // for clicks in the player's own inventory below, since getInventory returns the top
        // inventory of the view.
        event.setCancelled(true);
        if (!(event.getWhoClicked() instanceof Player)) return;
        Player player = (Player) event.getWhoClicked();
        ItemStack clicked = event.getCurrentItem();
        if (clicked == null || clicked.getType().isAir()) return;

        if (holder instanceof MainMenuHolder) {
            handleMainMenu(player, (MainMenuHolder) holder, event.getRawSlot(), clicked);
        } else if (holder instanceof MemberMenuHolder) {
            handleMemberMenu(player, (MemberMenuHolder) holder, clicked);
        } else if (holder instanceof ColorMenuHolder) {
            handleColorMenu(player, (ColorMenuHolder) holder, clicked);
        }
    }

    private void handleMainMenu(Player player, MainMenuHolder mainMenu, int slot, ItemStack clicked) {
        Clan clan = mainMenu.getClan();
        // Opening the picker needs leader level and an expired cooldown; the cooldown is checked
        // again when a color is picked, because the picker can stay open while the color changes.
        if (slot == 49) {
            ClanRole role = clan.getRole(player.getUniqueId());
            if (role == null || role.getLevel() < ClanRole.LEADER.getLevel()) {
                player.sendMessage(ChatColor.RED + "Только лидер может менять цвет клана.");
                return;
            }
            long remaining = ClanManager.COLOR_COOLDOWN_MILLIS - (System.currentTimeMillis() - clan.getLastColorChange());
            if (remaining > 0) {
                player.sendMessage(ChatColor.RED + "Цвет клана можно менять раз в 24 часа.");
                return;
            }
            ClanGui.openColorMenu(player, clan);
            return;
        }

        if (slot == 53) {
            ClanRole role = clan.getRole(player.getUniqueId());
            if (role == ClanRole.LEADER) {
                manager.disbandClan(clan);
                player.closeInventory();
                player.sendMessage(ChatColor.RED + "Клан расформирован.");
            } else {
                manager.removeMember(clan, player.getUniqueId());
                player.closeInventory();
                player.sendMessage(ChatColor.YELLOW + "Вы покинули клан.");
            }
            return;
        }

        if (clicked.getType() == Material.PLAYER_HEAD) {
            UUID target = null;
            int i = 0;
            // Walks the member map in the same order openMainMenu used to place heads, so the Nth
            // key matches slot N; a slot past the member count leaves target null and the click is
            // ignored.
            for (UUID uuid : clan.getMembers().keySet()) {
                if (i == slot) {
                    target = uuid;
                    break;
                }
                i++;
            }
            if (target == null) return;
            ClanRole viewerRole = clan.getRole(player.getUniqueId());
            ClanRole targetRole = clan.getRole(target);
            if (viewerRole == null || targetRole == null) return;
            // A viewer may open only members of strictly lower level, or themselves; for example,
            // two members of equal level cannot manage each other.
            if (viewerRole.getLevel() <= targetRole.getLevel() && !target.equals(player.getUniqueId())) {
                player.sendMessage(ChatColor.RED + "Недостаточно прав для управления этим игроком.");
                return;
            }
            ClanGui.openMemberMenu(player, clan, target);
        }
    }

    private void handleMemberMenu(Player player, MemberMenuHolder memberMenu, ItemStack clicked) {
        Clan clan = memberMenu.getClan();
        UUID target = memberMenu.getTarget();
        ItemMeta meta = clicked.getItemMeta();
        if (meta == null || meta.getDisplayName() == null) return;
        String name = ChatColor.stripColor(meta.getDisplayName());
        if (name.equalsIgnoreCase("Назад")) {
            ClanGui.openMainMenu(plugin, player, clan);
            return;
        }

        // Roles are fetched again because membership may have changed since the menu opened; if
        // either player is no longer a member, the menu is closed.
        ClanRole viewerRole = clan.getRole(player.getUniqueId());
        ClanRole targetRole = clan.getRole(target);
        if (targetRole == null || viewerRole == null) {
            player.closeInventory();
            return;
        }
        if (viewerRole.getLevel() <= targetRole.getLevel() && !target.equals(player.getUniqueId())) {
            player.sendMessage(ChatColor.RED + "Недостаточно прав.");
            return;
        }

        if (name.equalsIgnoreCase("Повысить")) {
            if (targetRole == ClanRole.LEADER) {
                player.sendMessage(ChatColor.RED + "Этот игрок уже лидер.");
                return;
            }
            ClanRole newRole = targetRole.next();
            // The promoted role must stay strictly below the viewer's level, so nobody can raise a
            // member to their own rank or above.
            if (newRole.getLevel() >= viewerRole.getLevel()) {
                player.sendMessage(ChatColor.RED + "Нельзя повысить игрока выше своей роли.");
                return;
            }
            // The new role is stored through addMember, then saved, and the member menu is redrawn
            // so the info head shows it.
            clan.addMember(target, newRole);
            manager.save();
            player.sendMessage(ChatColor.GREEN + "Роль игрока изменена на: " + newRole.getDisplay());
            ClanGui.openMemberMenu(player, clan, target);
        } else if (name.equalsIgnoreCase("Понизить")) {
            // The leader keeps the leader role, even through the exception that lets viewers manage
            // themselves; previous() is only reached for roles other than LEADER and MEMBER.
            if (targetRole == ClanRole.LEADER) {
                player.sendMessage(ChatColor.RED + "Нельзя понизить лидера клана.");
                return;
            }
            if (targetRole == ClanRole.MEMBER) {
                player.sendMessage(ChatColor.RED + "Ниже понижать некуда.");
                return;
            }
            ClanRole newRole = targetRole.previous();
            clan.addMember(target, newRole);
            manager.save();
            player.sendMessage(ChatColor.YELLOW + "Роль игрока изменена на: " + newRole.getDisplay());
            ClanGui.openMemberMenu(player, clan, target);
        } else if (name.equalsIgnoreCase("Исключить из клана")) {
            // Unlike the promote and demote checks, this compares the UUID with getLeader rather
            // than checking the role.
            if (target.equals(clan.getLeader())) {
                player.sendMessage(ChatColor.RED + "Нельзя исключить лидера клана.");
                return;
            }
            manager.removeMember(clan, target);
            player.sendMessage(ChatColor.RED + "Игрок исключён из клана.");
            ClanGui.openMainMenu(plugin, player, clan);
        }
    }

    private void handleColorMenu(Player player, ColorMenuHolder colorMenu, ItemStack clicked) {
        Clan clan = colorMenu.getClan();
        ItemMeta meta = clicked.getItemMeta();
        if (meta == null || meta.getDisplayName() == null) return;
        String stripped = ChatColor.stripColor(meta.getDisplayName());
        if (stripped.equalsIgnoreCase("Назад")) {
            ClanGui.openMainMenu(plugin, player, clan);
            return;
        }
        // If the stripped name matches no ClanColor display name, the click is ignored.
        for (ClanColor color : ClanColor.values()) {
            if (color.getDisplay().equalsIgnoreCase(stripped)) {
                long remaining = ClanManager.COLOR_COOLDOWN_MILLIS - (System.currentTimeMillis() - clan.getLastColorChange());
                if (remaining > 0) {
                    player.sendMessage(ChatColor.RED + "Цвет клана можно менять раз в 24 часа.");
                    return;
                }
                // Recording the time along with the color restarts the cooldown; the manager then
                // applies the clan and saves, and the reopened main menu shows the new remaining
                // time.
                clan.setColor(color);
                clan.setLastColorChange(System.currentTimeMillis());
                manager.applyTeam(clan);
                manager.save();
                player.sendMessage(ChatColor.GREEN + "Цвет клана изменён на: " + color.getDisplay());
                ClanGui.openMainMenu(plugin, player, clan);
                return;
            }
        }
    }
}
