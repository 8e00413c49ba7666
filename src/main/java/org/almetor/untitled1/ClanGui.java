/*
 * Builds the three chest menus of the clan interface: a main menu with member heads, a color
 * button and a leave/disband button, a per-member management menu, and a color picker. Each
 * inventory is created with its own holder object carrying the clan (and, for the member menu, the
 * target UUID), which is how ClanGuiListener recognizes a click and knows what it applies to. The
 * slot positions and button names set here are what the listener matches on: slots 49 and 53 in
 * the main menu, and display names in the other two.
 */
package org.almetor.untitled1;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ClanGui {

    /**
     * Draws member heads in the iteration order of clan.getMembers(), one per slot starting at 0;
     * the listener maps a clicked slot back to a member by walking the same order, so slot index
     * equals member position.
     */
    public static void openMainMenu(Untitled1 plugin, Player viewer, Clan clan) {
        Inventory inv = Bukkit.createInventory(new MainMenuHolder(clan), 54, ChatColor.DARK_GRAY + "Клан " + clan.getName().toUpperCase());

        int slot = 0;
        for (Map.Entry<UUID, ClanRole> entry : clan.getMembers().entrySet()) {
            // Heads stop at 45, so slots 0–44 hold members and the bottom row stays free for the
            // buttons at 49 and 53; members past the 45th get no head.
            if (slot >= 45) break;

            OfflinePlayer op = Bukkit.getOfflinePlayer(entry.getKey());
            ItemStack head = new ItemStack(Material.PLAYER_HEAD);
            SkullMeta meta = (SkullMeta) head.getItemMeta();
            if (meta != null) {
                meta.setOwningPlayer(op);
                // getName can be null for a player the server has never seen, so a fallback label
                // is shown instead.
                meta.setDisplayName(ChatColor.YELLOW + (op.getName() == null ? "Неизвестно" : op.getName()));
                List<String> lore = new ArrayList<>();
                lore.add(ChatColor.GRAY + "Роль: " + ChatColor.WHITE + entry.getValue().getDisplay());
                lore.add("");
                lore.add(ChatColor.GRAY + "Нажмите для управления");
                meta.setLore(lore);
                head.setItemMeta(meta);
            }
            inv.setItem(slot++, head);
        }

        // Цвет клана
        ItemStack colorItem = new ItemStack(clan.getColor().getIcon());
        ItemMeta colorMeta = colorItem.getItemMeta();
        if (colorMeta != null) {
            colorMeta.setDisplayName(ChatColor.LIGHT_PURPLE + "Цвет клана: " + clan.getColor().getDisplay());
            List<String> colorLore = new ArrayList<>();
            // Example: a change 3h 30m ago leaves 20h 30m of the 24-hour cooldown, shown as "20ч 30м".
            long remaining = ClanManager.COLOR_COOLDOWN_MILLIS - (System.currentTimeMillis() - clan.getLastColorChange());
            if (remaining > 0) {
                // Integer division truncates: with 59,999 ms left this shows 0ч 0м, yet the change
                // stays blocked until remaining reaches 0.
                long hours = remaining / 3600000L;
                long minutes = (remaining % 3600000L) / 60000L;
                colorLore.add(ChatColor.RED + "Смена цвета будет доступна через " + hours + "ч " + minutes + "м");
            } else {
                colorLore.add(ChatColor.GREEN + "Можно сменить цвет клана");
            }
            colorMeta.setLore(colorLore);
            colorItem.setItemMeta(colorMeta);
        }
        inv.setItem(49, colorItem);

        // Кнопка покинуть / расформировать
        ClanRole viewerRole = clan.getRole(viewer.getUniqueId());
        ItemStack leaveOrDisband;
        // Only the leader sees the disband button; anyone else, including a viewer with no role,
        // gets the leave button, and the listener makes the same role check at slot 53.
        if (viewerRole == ClanRole.LEADER) {
            leaveOrDisband = new ItemStack(Material.BARRIER);
            ItemMeta ldMeta = leaveOrDisband.getItemMeta();
            if (ldMeta != null) {
                ldMeta.setDisplayName(ChatColor.RED + "Расформировать клан");
                leaveOrDisband.setItemMeta(ldMeta);
            }
        } else {
            leaveOrDisband = new ItemStack(Material.OAK_DOOR);
            ItemMeta ldMeta = leaveOrDisband.getItemMeta();
            if (ldMeta != null) {
                ldMeta.setDisplayName(ChatColor.RED + "Покинуть клан");
                leaveOrDisband.setItemMeta(ldMeta);
            }
        }
        inv.setItem(53, leaveOrDisband);

        viewer.openInventory(inv);
    }

    /**
     * The slots 11, 15, 22 and 18 are fixed; the listener tells these buttons apart by their
     * color-stripped display names, so renaming one here needs the same change in
     * handleMemberMenu.
     */
    public static void openMemberMenu(Player viewer, Clan clan, UUID target) {
        Inventory inv = Bukkit.createInventory(new MemberMenuHolder(clan, target), 27, ChatColor.DARK_GRAY + "Управление игроком");

        OfflinePlayer op = Bukkit.getOfflinePlayer(target);
        ClanRole targetRole = clan.getRole(target);

        ItemStack info = new ItemStack(Material.PLAYER_HEAD);
        SkullMeta infoMeta = (SkullMeta) info.getItemMeta();
        if (infoMeta != null) {
            infoMeta.setOwningPlayer(op);
            infoMeta.setDisplayName(ChatColor.YELLOW + (op.getName() == null ? "Неизвестно" : op.getName()));
            // targetRole is dereferenced directly, so the target must still be a clan member when
            // this menu is opened.
            infoMeta.setLore(List.of(ChatColor.GRAY + "Роль: " + ChatColor.WHITE + targetRole.getDisplay()));
            info.setItemMeta(infoMeta);
        }
        inv.setItem(13, info);

        ItemStack promote = new ItemStack(Material.LIME_DYE);
        ItemMeta promoteMeta = promote.getItemMeta();
        if (promoteMeta != null) {
            promoteMeta.setDisplayName(ChatColor.GREEN + "Повысить");
            promote.setItemMeta(promoteMeta);
        }
        inv.setItem(11, promote);

        ItemStack demote = new ItemStack(Material.GRAY_DYE);
        ItemMeta demoteMeta = demote.getItemMeta();
        if (demoteMeta != null) {
            demoteMeta.setDisplayName(ChatColor.YELLOW + "Понизить");
            demote.setItemMeta(demoteMeta);
        }
        inv.setItem(15, demote);

        ItemStack kick = new ItemStack(Material.BARRIER);
        ItemMeta kickMeta = kick.getItemMeta();
        if (kickMeta != null) {
            kickMeta.setDisplayName(ChatColor.RED + "Исключить из клана");
            kick.setItemMeta(kickMeta);
        }
        inv.setItem(22, kick);

        ItemStack back = new ItemStack(Material.ARROW);
        ItemMeta backMeta = back.getItemMeta();
        if (backMeta != null) {
            backMeta.setDisplayName(ChatColor.GRAY + "Назад");
            back.setItemMeta(backMeta);
        }
        inv.setItem(18, back);

        viewer.openInventory(inv);
    }

    public static void openColorMenu(Player viewer, Clan clan) {
        Inventory inv = Bukkit.createInventory(new ColorMenuHolder(clan), 27, ChatColor.DARK_GRAY + "Выбор цвета клана");

        // Colors go to slots 10–12 and 14–15, leaving 13 empty; the loop stops at the shorter
        // array, so with five slots a color added beyond the fifth would not appear.
        int[] slots = new int[]{10, 11, 12, 14, 15};
        ClanColor[] colors = ClanColor.values();
        for (int i = 0; i < colors.length && i < slots.length; i++) {
            ClanColor color = colors[i];
            ItemStack item = new ItemStack(color.getIcon());
            ItemMeta meta = item.getItemMeta();
            if (meta != null) {
                // The name is prefixed with the color itself; the listener strips color codes and
                // matches the remaining text against getDisplay to find the chosen color.
                meta.setDisplayName(color.toChatColor() + color.getDisplay());
                item.setItemMeta(meta);
            }
            inv.setItem(slots[i], item);
        }

        ItemStack back = new ItemStack(Material.ARROW);
        ItemMeta backMeta = back.getItemMeta();
        if (backMeta != null) {
            backMeta.setDisplayName(ChatColor.GRAY + "Назад");
            back.setItemMeta(backMeta);
        }
        inv.setItem(22, back);

        viewer.openInventory(inv);
    }
}
