package org.bukkit.scoreboard;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the Bukkit server: a scoreboard team with its prefix and entries (player names).
 */
public class Team {

    private final String name;
    private final Scoreboard board;
    private final Set<String> entries = new LinkedHashSet<>();
    private String prefix = "";

    Team(String name, Scoreboard board) {
        this.name = name;
        this.board = board;
    }

    public String getName() {
        return name;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public Set<String> getEntries() {
        return new LinkedHashSet<>(entries);
    }

    public boolean hasEntry(String entry) {
        return entries.contains(entry);
    }

    /** Takes the entry out of its former team, as an entry is in one team at most. */
    public void addEntry(String entry) {
        board.teams.values().forEach(t -> t.entries.remove(entry));
        entries.add(entry);
    }

    public boolean removeEntry(String entry) {
        return entries.remove(entry);
    }

    public void unregister() {
        board.teams.remove(name);
        entries.clear();
    }
}
