/*
 * Plug-in entry point: enabling builds and loads the clan manager before the listeners and the
 * command, whose constructors read it, and disabling saves it.
 */
package org.almetor.untitled1;

import org.bukkit.plugin.java.JavaPlugin;

public final class Untitled1 extends JavaPlugin {

    private ClanManager clanManager;

    @Override
    public void onEnable() {
        clanManager = new ClanManager(this);
        clanManager.load();
        getServer().getPluginManager().registerEvents(new ClanGuiListener(this), this);
        getServer().getPluginManager().registerEvents(new ClanPlayerListener(this), this);
        getCommand("clan").setExecutor(new ClanCommand(this));
    }

    @Override
    public void onDisable() {
        // Still null if onEnable failed before assigning it, and then nothing is saved.
        if (clanManager != null) {
            clanManager.save();
        }
    }

    public ClanManager getClanManager() {
        return clanManager;
    }
}
