/*
 * Keeps clans in memory under their lowercase names, with a reverse map from each player UUID to
 * that key. Each clan is mirrored as a team on the main scoreboard, so members show a coloured
 * tag, and all clans are persisted to clans.yml in the plugin data folder. Each change (create,
 * disband, add or remove member) updates both maps, then the scoreboard, then calls save, which
 * rewrites the whole file. load rebuilds both maps and the teams from that file and is meant to
 * run before anything else reads them.
 */
package org.almetor.untitled1;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class ClanManager {

    public static final int MAX_NAME_LENGTH = 4;
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 milliseconds.
     */
    public static final long COLOR_COOLDOWN_MILLIS = 24L * 60L * 60L * 1000L; // 24 часа

    private final Untitled1 plugin;
    /**
     * Keys are lowercased names, so lookups ignore case, while each Clan keeps its name as typed.
     */
    private final Map<String, Clan> clansByName = new HashMap<String, Clan>();
    /**
     * Every value here must be a key of clansByName; hasClan looks only at this map.
     */
    private final Map<UUID, String> playerClan = new HashMap<UUID, String>(); // uuid -> clan name lower
    private final File file;

    public ClanManager(Untitled1 plugin) {
        this.plugin = plugin;
        this.file = new File(plugin.getDataFolder(), "clans.yml");
    }

    public boolean clanExists(String name) {
        return clansByName.containsKey(name.toLowerCase());
    }

    public Clan getClanByName(String name) {
        return clansByName.get(name.toLowerCase());
    }

    public Clan getClanOfPlayer(UUID uuid) {
        String name = playerClan.get(uuid);
        if (name == null) return null;
        // The stored name is already lowercase, so it is used as the key directly.
        return clansByName.get(name);
    }

    public boolean hasClan(UUID uuid) {
        return playerClan.containsKey(uuid);
    }

    public Clan createClan(String name, Player leader) {
        Clan clan = new Clan(name, leader.getUniqueId());
        // Putting under an existing lowercase key replaces that entry.
        clansByName.put(name.toLowerCase(), clan);
        playerClan.put(leader.getUniqueId(), name.toLowerCase());
        applyTeam(clan);
        applyPrefixToPlayer(leader, clan);
        save();
        return clan;
    }

    public void disbandClan(Clan clan) {
        // убираем всех из карты игрок -> клан
        for (UUID uuid : new HashMap<UUID, ClanRole>(clan.getMembers()).keySet()) {
            playerClan.remove(uuid);
            Player p = Bukkit.getPlayer(uuid);
            if (p != null) {
                removePrefixFromPlayer(p);
            }
        }

        clansByName.remove(clan.getName().toLowerCase());
        removeTeam(clan);
        // Saved last so the rewritten file no longer holds this clan.
        save();
    }

    public void addMember(Clan clan, Player target, ClanRole role) {
        clan.addMember(target.getUniqueId(), role);
        // Points the player at the clan's lowercase key, replacing any earlier value.
        playerClan.put(target.getUniqueId(), clan.getName().toLowerCase());
        applyPrefixToPlayer(target, clan);
        save();
    }

    public void removeMember(Clan clan, UUID uuid) {
        clan.removeMember(uuid);
        playerClan.remove(uuid);
        // The prefix is cleared only when the player is online.
        Player p = Bukkit.getPlayer(uuid);
        if (p != null) {
            removePrefixFromPlayer(p);
        }
        save();
    }

    // =========================
    // Scoreboard-команды клана
    // =========================

    public String getTeamName(Clan clan) {
        // Example: name "wolf" gives "clan_wolf" (9 chars); a 15-letter name gives 20 chars, cut
        // to the first 16.
        String raw = "clan_" + clan.getName().toLowerCase();
        if (raw.length() > 16) {
            return raw.substring(0, 16);
        }
        return raw;
    }

    public void applyTeam(Clan clan) {
        Scoreboard board = Bukkit.getScoreboardManager().getMainScoreboard();
        String teamName = getTeamName(clan);

        // Reusing an existing team lets this run repeatedly just to refresh the prefix and
        // entries.
        Team team = board.getTeam(teamName);
        if (team == null) {
            team = board.registerNewTeam(teamName);
        }

        // Example: name "wolf" gives the colour code followed by "[WOLF] ", with the trailing
        // space included.
        String prefix = clan.getColor().toChatColor()
                + "[" + clan.getName().toUpperCase() + "] ";

        // safeCut максимум 64 символа для префикса
        team.setPrefix(safeCut(prefix, 64));

        // добавить всех участников в команду
        for (UUID uuid : clan.getMembers().keySet()) {
            Player p = Bukkit.getPlayer(uuid);
            // Offline members are skipped, and hasEntry keeps names from being added twice.
            if (p != null && !team.hasEntry(p.getName())) {
                team.addEntry(p.getName());
            }
        }
    }

    public void removeTeam(Clan clan) {
        Scoreboard board = Bukkit.getScoreboardManager().getMainScoreboard();
        Team team = board.getTeam(getTeamName(clan));
        if (team != null) {
            team.unregister();
        }
    }

    public void applyPrefixToPlayer(Player p, Clan clan) {
        // Runs first so the team exists and its prefix is current; getTeam below then normally
        // finds it.
        applyTeam(clan);
        Scoreboard board = Bukkit.getScoreboardManager().getMainScoreboard();
        Team team = board.getTeam(getTeamName(clan));
        if (team != null && !team.hasEntry(p.getName())) {
            team.addEntry(p.getName());
        }
    }

    public void removePrefixFromPlayer(Player p) {
        Scoreboard board = Bukkit.getScoreboardManager().getMainScoreboard();
        // Checks every team starting with "clan_" rather than one clan, so no clan lookup is
        // needed after the reverse map entry is gone.
        for (Team team : board.getTeams()) {
            if (team.getName().startsWith("clan_") && team.hasEntry(p.getName())) {
                team.removeEntry(p.getName());
            }
        }
    }

    /**
     * Вернуть строку ТОЛЬКО с префиксом "[CLAN] " (или "" если нет клана).
     */
    public String getChatPrefix(Player p) {
        Clan clan = getClanOfPlayer(p.getUniqueId());
        if (clan == null) {
            return "";
        }
        // Ends with ChatColor.RESET, so the clan colour does not run into the text that follows.
        return clan.getColor().toChatColor()
                + "[" + clan.getName().toUpperCase() + "]"
                + ChatColor.RESET + " ";
    }

    private String safeCut(String s, int max) {
        // Example: a 70-character string with max 64 keeps its first 64 characters.
        if (s.length() > max) return s.substring(0, max);
        return s;
    }

    public void load() {
        // With no file, both maps stay empty.
        if (!file.exists()) return;
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        if (cfg.getConfigurationSection("clans") == null) return;

        for (String key : cfg.getConfigurationSection("clans").getKeys(false)) {
            String path = "clans." + key + ".";
            // Keys are the lowercase names written by save; the name field keeps the original case
            // and falls back to the key.
            String name = cfg.getString(path + "name", key);
            UUID leader = UUID.fromString(cfg.getString(path + "leader"));
            Clan clan = new Clan(name, leader);

            // очистить лидера из членов
            clan.getMembers().clear();

            if (cfg.getConfigurationSection(path + "members") != null) {
                for (String memberUuid : cfg.getConfigurationSection(path + "members").getKeys(false)) {
                    String roleName = cfg.getString(path + "members." + memberUuid);
                    UUID uuid = UUID.fromString(memberUuid);
                    // Role values are enum constant names, as save writes them; ClanRole.valueOf
                    // throws on an unknown name.
                    clan.addMember(uuid, ClanRole.valueOf(roleName));
                    playerClan.put(uuid, name.toLowerCase());
                }
            }

            // A missing colour reads as "RED"; an unknown name is caught below and leaves the
            // clan's default colour.
            String colorName = cfg.getString(path + "color", "RED");
            try {
                clan.setColor(ClanColor.valueOf(colorName));
            } catch (IllegalArgumentException ignored) {
            }

            // A missing value reads as 0.
            clan.setLastColorChange(cfg.getLong(path + "lastColorChange", 0));

            clansByName.put(name.toLowerCase(), clan);
            // Rebuilds the team, adding only members who are online now.
            applyTeam(clan);
        }
    }

    public void save() {
        // A fresh config each time means removed clans and members vanish from the file.
        YamlConfiguration cfg = new YamlConfiguration();
        for (Clan clan : clansByName.values()) {
            String key = clan.getName().toLowerCase();
            String path = "clans." + key + ".";
            cfg.set(path + "name", clan.getName());
            cfg.set(path + "leader", clan.getLeader().toString());
            cfg.set(path + "color", clan.getColor().name());
            cfg.set(path + "lastColorChange", clan.getLastColorChange());
            for (Map.Entry<UUID, ClanRole> entry : clan.getMembers().entrySet()) {
                // Example: key "clans.wolf.members.<uuid>" with value "MEMBER".
                cfg.set(path + "members." + entry.getKey().toString(), entry.getValue().name());
            }
        }
        try {
            cfg.save(file);
        } catch (IOException e) {
            // On failure the in-memory state is kept, and only the log records the problem.
            plugin.getLogger().log(Level.SEVERE, "Не удалось сохранить кланы", e);
        }
    }
}
