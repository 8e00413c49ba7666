package org.almetor.untitled1;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * A clan: its name, leader, members with their roles, and color.
 */
public class Clan {

    private final String name;
    private final UUID leader;
    /**
     * Kept in the order members were added; the menus map slots to members by walking it.
     */
    private final Map<UUID, ClanRole> members = new LinkedHashMap<UUID, ClanRole>();
    private ClanColor color = ClanColor.RED;
    private long lastColorChange;

    public Clan(String name, UUID leader) {
        this.name = name;
        this.leader = leader;
        members.put(leader, ClanRole.LEADER);
    }

    public String getName() {
        return name;
    }

    public UUID getLeader() {
        return leader;
    }

    public Map<UUID, ClanRole> getMembers() {
        return members;
    }

    public ClanRole getRole(UUID uuid) {
        return members.get(uuid);
    }

    /**
     * Also replaces the role of a member already in the clan.
     */
    public void addMember(UUID uuid, ClanRole role) {
        members.put(uuid, role);
    }

    public void removeMember(UUID uuid) {
        members.remove(uuid);
    }

    public ClanColor getColor() {
        return color;
    }

    public void setColor(ClanColor color) {
        this.color = color;
    }

    public long getLastColorChange() {
        return lastColorChange;
    }

    public void setLastColorChange(long lastColorChange) {
        this.lastColorChange = lastColorChange;
    }
}
