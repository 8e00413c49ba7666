/*
 * Drives /clan and menu clicks through the test server's console, then checks clans.yml, the
 * scoreboard team clan_<name> and the printed lines.
 */
package org.almetor.untitled1;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import net.md_5.bungee.api.ChatColor;
import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class ClanCommandTest extends ServerRun {

    /**
     * Alice creating clan abcd; every test runs it right after she joins.
     */
    private static final String CLAN = "Alice /clan create abcd";

    @Test
    void createMakesTheLeaderAndRefusesLongAndTakenNames() throws Exception {
        // abcde is five characters, one over the limit that the message names, and ABCD is refused
        // as taken while only abcd exists.
        String out = run("join Alice", CLAN, "join Bob", "Bob /clan create abcde", "Bob /clan create ABCD");
        assertEquals("LEADER", role("abcd", "Alice"));
        assertEquals(Set.of("Alice"), team("clan_abcd").getEntries());
        // The prefix is the clan's default red as hex #FF5555, then the upper-cased name.
        assertEquals(ChatColor.of("#FF5555") + "[ABCD] ", team("clan_abcd").getPrefix());
        assertTrue(out.contains("[Bob] §cНазвание клана не длиннее 4 символов."));
        assertTrue(out.contains("[Bob] §cКлан с таким названием уже существует."));
        // clans.yml is read while the server still runs, so the clan is already saved, and neither
        // refused name made a clan.
        assertEquals(Set.of("abcd"), YamlConfiguration.loadConfiguration(clansFile()).getConfigurationSection("clans").getKeys(false));
    }

    @Test
    void joinMakesAMemberAndRefusesUnknownClansAndMembers() throws Exception {
        // zzz is not found; ABCD finds abcd regardless of case, so Bob joins there and the later
        // join abcd is refused because he is already a member.
        String out = run("join Alice", CLAN, "join Bob", "Bob /clan join zzz", "Bob /clan join ABCD", "Bob /clan join abcd");
        assertEquals("MEMBER", role("abcd", "Bob"));
        assertEquals(Set.of("Alice", "Bob"), team("clan_abcd").getEntries());
        assertTrue(out.contains("[Bob] §cКлан не найден."));
        assertTrue(out.contains("[Bob] §cВы уже состоите в клане."));
    }

    @Test
    void menuShowsMembersAndButtonsAndKeepsItsItems() throws Exception {
        run("join Alice", CLAN, "join Bob", "Bob /clan join abcd", "join Carl");
        // Members fill slots from 0 in the order they joined; the colour button sits at 49 and the
        // leader's disband button at 53.
        assertEquals(List.of("[Alice] menu §8Клан ABCD",
                "  0: PLAYER_HEAD §eAlice [§7Роль: §fЛидер, , §7Нажмите для управления]",
                "  1: PLAYER_HEAD §eBob [§7Роль: §fУчастник, , §7Нажмите для управления]",
                "  49: RED_WOOL §dЦвет клана: Красный [§aМожно сменить цвет клана]",
                "  53: BARRIER §cРасформировать клан"), run("Alice /clan").lines().toList());
        assertTrue(run("Bob /clan").contains("  53: OAK_DOOR §cПокинуть клан"));
        // Clicks on empty slot 30 and on the colour button must be cancelled, or the server prints
        // takes and empties the slot.
        assertFalse(run("Bob click 30", "Bob click 49").contains("takes"));
        assertEquals(org.bukkit.Material.RED_WOOL, Bukkit.getPlayer(uuid("Bob")).getOpenInventory().getItem(49).getType());
        // The refusal returns false, so the usage line follows it.
        assertTrue(run("Carl /clan").contains("[Carl] §cВы не состоите в клане.\n[Carl] /clan [create"));
    }

    @Test
    void leaderPromotesDemotesAndKicksWithinTheRoleRules() throws Exception {
        run("join Alice", CLAN, "join Bob", "Bob /clan join abcd", "join Carl", "Carl /clan join abcd");
        // Slot 1 is Bob's head; in the menu it opens, 11 promotes, 15 demotes and 22 kicks.
        run("Alice /clan", "Alice click 1", "Alice click 11");
        assertEquals("ASSISTANT", role("abcd", "Bob"));
        run("Alice click 15");
        assertEquals("MEMBER", role("abcd", "Bob"));
        // Promotions take Bob from MEMBER to ASSISTANT to DEPUTY; the third is refused because the
        // next role would reach Alice's.
        assertTrue(run("Alice click 11", "Alice click 11", "Alice click 11").contains("Нельзя повысить игрока выше своей роли."));
        assertEquals("DEPUTY", role("abcd", "Bob"));

        // Carl is a plain member, so clicking Alice's head in slot 0 is refused.
        assertTrue(run("Carl /clan", "Carl click 0").contains("[Carl] §cНедостаточно прав для управления этим игроком."));
        assertTrue(run("Alice /clan", "Alice click 0", "Alice click 22").contains("[Alice] §cНельзя исключить лидера клана."));
        assertTrue(run("Alice click 15").contains("[Alice] §cНельзя понизить лидера клана."));
        assertEquals("LEADER", role("abcd", "Alice"));
        run("Alice /clan", "Alice click 1", "Alice click 22");
        assertNull(role("abcd", "Bob"));
        assertEquals(Set.of("Alice", "Carl"), team("clan_abcd").getEntries());
    }

    @Test
    void leaderChangesTheColourOnceADay() throws Exception {
        run("join Alice", CLAN, "join Bob", "Bob /clan join abcd");
        assertTrue(run("Bob /clan", "Bob click 49").contains("[Bob] §cТолько лидер может менять цвет клана."));
        // 49 opens the colour choice, where 11 picks blue: prefix #5555FF and BLUE in clans.yml.
        run("Alice /clan", "Alice click 49", "Alice click 11");
        assertEquals(ChatColor.of("#5555FF") + "[ABCD] ", team("clan_abcd").getPrefix());
        assertEquals("BLUE", YamlConfiguration.loadConfiguration(clansFile()).getString("clans.abcd.color"));
        // A second change right after the first falls inside the 24-hour wait.
        assertTrue(run("Alice click 49").contains("[Alice] §cЦвет клана можно менять раз в 24 часа."));
    }

    @Test
    void memberLeavesAndLeaderDisbands() throws Exception {
        run("join Alice", CLAN, "join Bob", "Bob /clan join abcd", "join Carl", "Carl /clan join abcd");
        run("Bob /clan", "Bob click 53");
        assertNull(role("abcd", "Bob"));
        assertEquals(Set.of("Alice", "Carl"), team("clan_abcd").getEntries());
        run("Alice /clan", "Alice click 53");
        assertNull(team("clan_abcd"));
        assertNull(YamlConfiguration.loadConfiguration(clansFile()).getConfigurationSection("clans.abcd"));
        // Disbanding freed Alice, so she can join Carl's new clan.
        run("Carl /clan create efgh", "Alice /clan join efgh");
        assertEquals("MEMBER", role("efgh", "Alice"));
    }
}
