package org.almetor.untitled1;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.scoreboard.Team;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs console lines on the stand-in server, which loads the plug-in from plugin.yml in a fresh folder.
 */
abstract class ServerRun {

    @TempDir
    File root;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;

    /** Runs the lines, starting the server first when it is not running, and returns what the console printed. */
    String run(String... lines) throws Exception {
        out.reset();
        if (server == null) {
            server = new Server(root, getClass().getClassLoader(), new PrintStream(out, true, StandardCharsets.UTF_8));
        }
        for (String line : lines) {
            if (!server.line(line)) server = null;
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    File clansFile() {
        return new File(root, "plugins/untitled1/clans.yml");
    }

    String role(String clan, String player) {
        return YamlConfiguration.loadConfiguration(clansFile()).getString("clans." + clan + ".members." + uuid(player));
    }

    static Team team(String name) {
        return Bukkit.getScoreboardManager().getMainScoreboard().getTeam(name);
    }

    static UUID uuid(String player) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + player).getBytes(StandardCharsets.UTF_8));
    }
}
