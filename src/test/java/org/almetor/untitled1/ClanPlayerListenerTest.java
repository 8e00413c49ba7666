/*
 * Checks the chat prefix and the team that a member enters when he joins after a restart.
 */
package org.almetor.untitled1;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Set;

import net.md_5.bungee.api.ChatColor;
import org.junit.jupiter.api.Test;

class ClanPlayerListenerTest extends ServerRun {

    @Test
    void chatLineOfAMemberCarriesTheClanPrefix() throws Exception {
        run("join Alice", "Alice /clan create abcd", "join Bob");
        // The prefix with a reset code goes ahead of the chat format; Bob, in no clan, keeps the
        // plain format.
        assertEquals(List.of(ChatColor.of("#FF5555") + "[ABCD]" + org.bukkit.ChatColor.RESET + " <Alice> hello", "<Bob> hi"),
                run("Alice chat hello", "Bob chat hi").lines().toList());
    }

    @Test
    void memberOfflineAtStartJoinsTheTeamWhenHeJoins() throws Exception {
        run("join Alice", "Alice /clan create abcd", "join Bob", "Bob /clan join abcd", "stop");
        // After stop, run starts a new server that loads clans.yml with no one online, so the team
        // is empty until Bob joins.
        run("list");
        assertEquals(Set.of(), team("clan_abcd").getEntries());
        run("join Bob");
        assertEquals(Set.of("Bob"), team("clan_abcd").getEntries());
    }
}
