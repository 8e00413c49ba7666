/*
 * Runs one plug-in against console lines typed by the tests or by main; where it behaves otherwise
 * than Bukkit is noted below.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.ScoreboardManager;
import org.bukkit.scoreboard.Team;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Bukkit server: loads one plug-in from its plugin.yml, keeps the online players,
 * the main scoreboard and the plug-in's commands, and runs the console lines that the README lists.
 */
public class Server {

    private final PrintStream out;
    private final Map<String, Player> online = new LinkedHashMap<>();
    private final Map<UUID, String> seen = new HashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();
    private final JavaPlugin plugin;

    /** Reads plugin.yml through the loader, creates the main class with the data folder plugins/NAME/ under root and enables it. */
    @SuppressWarnings("unchecked")
    public Server(File root, ClassLoader loader, PrintStream out) throws Exception {
        this.out = out;
        Bukkit.setServer(this);
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        // Only command names are registered, lower-cased; aliases declared in plugin.yml are
        // ignored, though Bukkit registers them too.
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.getOrDefault("commands", Map.of());
        declared.forEach((name, c) -> commands.put(name.toLowerCase(),
                new PluginCommand(c == null ? "/" + name : String.valueOf(c.getOrDefault("usage", "/" + name)))));
        String name = (String) description.get("name");
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(root, "plugins/" + name), name);
        // onLoad is never called, where Bukkit calls it before onEnable.
        plugin.onEnable();
        out.println("Enabled " + name + " " + description.get("version"));
    }

    /** Runs one console line; returns false once the server has stopped. */
    public boolean line(String line) {
        String[] words = line.trim().split(" ", 2);
        String rest = words.length > 1 ? words[1].trim() : "";
        Player player = online.get(words[0]);
        if (words[0].equals("stop")) {
            stop();
            return false;
        } else if (words[0].equals("list")) {
            for (Player p : online.values()) {
                Team team = scoreboardManager.getMainScoreboard().getEntryTeam(p.getName());
                out.println((team == null ? "" : team.getPrefix()) + p.getName());
            }
        } else if (words[0].equals("join") && !rest.isEmpty()) {
            join(rest);
        } else if (words[0].equals("quit") && online.remove(rest) != null) {
            out.println(rest + " left the game");
        } else if (player != null && rest.startsWith("/")) {
            String[] parts = rest.substring(1).trim().split("\\s+");
            command(player, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
        } else if (player != null && rest.startsWith("click ")) {
            click(player, Integer.parseInt(rest.substring(6).trim()));
        } else if (player != null && rest.startsWith("chat ")) {
            AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, rest.substring(5));
            pluginManager.callEvent(event);
            out.println(String.format(event.getFormat(), player.getName(), event.getMessage()));
        } else {
            out.println("Unknown line or player not online: " + line);
        }
        return true;
    }

    private void join(String name) {
        if (online.containsKey(name)) {
            out.println(name + " is already online");
            return;
        }
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        Player player = new Player(name, uuid, out);
        online.put(name, player);
        seen.put(uuid, name);
        out.println(name + " joined the game");
        pluginManager.callEvent(new PlayerJoinEvent(player));
    }

    private void command(Player player, String label, String[] args) {
        PluginCommand command = commands.get(label.toLowerCase());
        if (command == null) {
            player.sendMessage("Unknown command. Type \"/help\" for help.");
        } else if (command.getExecutor() == null || !command.getExecutor().onCommand(player, command, label, args)) {
            player.sendMessage(command.getUsage().replace("<command>", label));
        }
    }

    private void click(Player player, int slot) {
        Inventory inventory = player.getOpenInventory();
        if (inventory == null || slot < 0 || slot >= inventory.getSize()) {
            out.println(player.getName() + " has no menu open with slot " + slot);
            return;
        }
        ItemStack item = inventory.getItem(slot);
        InventoryClickEvent event = new InventoryClickEvent(inventory, player, item, slot);
        pluginManager.callEvent(event);
        // An uncancelled click removes the item and prints it, where Bukkit puts the item on the
        // player's cursor.
        if (!event.isCancelled() && item != null) {
            inventory.setItem(slot, null);
            out.println(player.getName() + " takes " + item.getType() + " out of slot " + slot);
        }
    }

    public void stop() {
        plugin.onDisable();
        out.println("Server stopped");
    }

    public Player getPlayer(UUID uuid) {
        return online.values().stream().filter(p -> p.getUniqueId().equals(uuid)).findFirst().orElse(null);
    }

    public OfflinePlayer getOfflinePlayer(UUID uuid) {
        return new OfflinePlayer(seen.get(uuid), uuid);
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ScoreboardManager getScoreboardManager() {
        return scoreboardManager;
    }

    /** Starts the server in the current folder with the plug-in jar named by the first argument, reading console lines from standard input. */
    public static void main(String[] args) throws Exception {
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
        URLClassLoader loader = new URLClassLoader(new URL[]{new File(args[0]).toURI().toURL()}, Server.class.getClassLoader());
        Server server = new Server(new File("."), loader, out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); ; line = in.readLine()) {
            if (line == null) {
                server.stop();
                return;
            }
            try {
                if (!server.line(line)) return;
            } catch (RuntimeException e) {
                out.println("Error on \"" + line + "\": " + e);
            }
        }
    }
}
