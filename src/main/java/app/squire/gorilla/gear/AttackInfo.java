/*
 * Holds one attack as a value: the NpcInfo it concerns, its AttackStyle, the Player involved and
 * the damage. All four are set by the constructor and only exposed through getters, so they stay
 * fixed after creation.
 */
package app.squire.gorilla.gear;

import net.runelite.api.Player;

public class AttackInfo {

    public Player getPlayer() {
        return player;
    }

    public NpcInfo getNpcInfo() {
        return npcInfo;
    }

    public AttackInfo(NpcInfo npcInfo, AttackStyle attackStyle, Player player, int damage) {
        this.npcInfo = npcInfo;
        this.attackStyle = attackStyle;
        this.player = player;
        this.damage = damage;
    }

    private NpcInfo npcInfo;

    private AttackStyle attackStyle;

    private Player player;

    private int damage;

    public int getDamage() {
        return damage;
    }

    public AttackStyle getAttackStyle() {
        return attackStyle;
    }
}
