/*
 * Checks that clans.yml is loaded at start and written back on stop.
 */
package org.almetor.untitled1;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;

import net.md_5.bungee.api.ChatColor;
import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

class Untitled1Test extends ServerRun {

    @Test
    void startLoadsClansAndStopWritesThemBack() throws Exception {
        String yml = "clans:\n  abcd:\n    name: Abcd\n    leader: " + uuid("Alice") + "\n    color: BLUE\n"
                + "    lastColorChange: 1700000000000\n    members:\n      " + uuid("Alice") + ": LEADER\n      "
                + uuid("Bob") + ": DEPUTY\n";
        clansFile().getParentFile().mkdirs();
        Files.writeString(clansFile().toPath(), yml);

        run("list");
        assertEquals(ChatColor.of("#5555FF") + "[ABCD] ", team("clan_abcd").getPrefix());
        // Deleting the file after start shows that stop rewrites it from memory.
        Files.delete(clansFile().toPath());
        run("stop");
        // Parsed maps are compared, so key order and layout don't matter; the stored name Abcd
        // keeps its case though the prefix shows ABCD.
        assertEquals(new Yaml().<Object>load(yml), new Yaml().load(Files.readString(clansFile().toPath())));
    }
}
