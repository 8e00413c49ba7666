/*
 * Ranks a player can hold in a clan, each with a display label and a level from 0 for MEMBER to 3
 * for LEADER. next and previous move one rank up or down. ClanManager stores these by constant
 * name in clans.yml.
 */
package org.almetor.untitled1;

public enum ClanRole {
    MEMBER("Участник", 0),
    ASSISTANT("Помощник", 1),
    DEPUTY("Зам. лидера", 2),
    LEADER("Лидер", 3);

    private final String display;
    private final int level;

    ClanRole(String display, int level) {
        this.display = display;
        this.level = level;
    }

    public String getDisplay() {
        return display;
    }

    public int getLevel() {
        return level;
    }

    public ClanRole next() {
        switch (this) {
            case MEMBER: return ASSISTANT;
            case ASSISTANT: return DEPUTY;
            case DEPUTY: return LEADER;
            // LEADER falls through here and stays LEADER.
            default: return LEADER;
        }
    }

    public ClanRole previous() {
        switch (this) {
            case ASSISTANT: return MEMBER;
            case DEPUTY: return ASSISTANT;
            case LEADER: return DEPUTY;
            // MEMBER falls through here and stays MEMBER.
            default: return MEMBER;
        }
    }
}
