package org.bukkit.scoreboard;

/**
 * Stand-in for the Bukkit server: holds the main scoreboard.
 */
public class ScoreboardManager {

    private final Scoreboard mainScoreboard = new Scoreboard();

    public Scoreboard getMainScoreboard() {
        return mainScoreboard;
    }
}
