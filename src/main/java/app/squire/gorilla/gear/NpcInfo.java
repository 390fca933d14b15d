/*
 * Keeps mutable tracking state for one NPC alongside the NPC itself: allowed attack styles,
 * overhead icon, range, area, target and last attacker, timing counters and status flags. Apart
 * from the constructor defaults and loadHeadIcon, every member is a plain accessor, so state
 * changes only through setters called elsewhere. The integer constants are shared values for
 * callers and are not read by this class.
 */
package app.squire.gorilla.gear;

import com.google.inject.Inject;

import java.util.Arrays;
import java.util.List;

import net.runelite.api.Actor;
import net.runelite.api.HeadIcon;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldArea;
import net.runelite.rs.api.RSNPCComposition;

public class NpcInfo {

    private NPC npc;

    public static final int MAX_DISTANCE = 9;

    public static final int MIN_DISTANCE = 5;

    public List<AttackStyle> getAttackStyles() {
        return attackStyles;
    }

    private List<AttackStyle> attackStyles;

    public static final AttackStyle[] ATTACK_STYLES = {AttackStyle.MELEE, AttackStyle.RANGED, AttackStyle.MAGIC};

    /**
     * Derived from the array, so it equals 3 and follows any change to ATTACK_STYLES.
     */
    public static final int STYLE_COUNT = ATTACK_STYLES.length;

    private int range;

    public int getIndex() {
        return index;
    }

    public void setEngaged(boolean engaged) {
        this.engaged = engaged;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    private int index;

    public WorldArea getArea() {
        return area;
    }

    public int getRange() {
        return range;
    }

    public void setTarget(Actor target) {
        this.target = target;
    }

    public boolean isSpawned() {
        return spawned;
    }

    public static final int ATTACK_DELAY = 6;

    public int getCooldown() {
        return cooldown;
    }

    public boolean isAggressive() {
        return aggressive;
    }

    public static final int SPAWN_DELAY = 12;

    public Actor getTarget() {
        return target;
    }

    public boolean isEngaged() {
        return engaged;
    }

    private Actor target;

    public void setIndex(int index) {
        this.index = index;
    }

    public HeadIcon getHeadIcon() {
        return headIcon;
    }

    private HeadIcon headIcon;

    public int getHitCount() {
        return hitCount;
    }

    public void setRange(int range) {
        this.range = range;
    }

    public void setHeadIcon(HeadIcon headIcon) {
        this.headIcon = headIcon;
    }

    public void setLastAttacker(Actor lastAttacker) {
        this.lastAttacker = lastAttacker;
    }

    public boolean isFrozen() {
        return frozen;
    }

    public static final int RESPAWN_DELAY = 10;

    public void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }

    public static final int ATTACK_COOLDOWN = 8;

    public void setDead(boolean dead) {
        this.dead = dead;
    }

    public void setArea(WorldArea area) {
        this.area = area;
    }

    public void setAttackStyles(List<AttackStyle> attackStyles) {
        this.attackStyles = attackStyles;
    }

    private boolean frozen;

    public boolean isDead() {
        return dead;
    }

    @Inject
    public NpcInfo(NPC npc) {
        this.npc = npc;
        // Arrays.asList gives a fixed-size list backed by the shared ATTACK_STYLES array. Add or
        // remove throws UnsupportedOperationException, and set writes through to every NpcInfo
        // still holding this default, so replace the whole list with setAttackStyles instead.
        this.attackStyles = Arrays.asList(ATTACK_STYLES);
        // Delay starts at -100, range at 3 and index at -1 until setters assign them; booleans
        // start false, counters at 0 and references null.
        this.delay = -100;
        this.range = 3;
        this.index = -1;
    }

    public void setSpawned(boolean spawned) {
        this.spawned = spawned;
    }

    public NPC getNpc() {
        return npc;
    }

    private boolean spawned;

    public HeadIcon loadHeadIcon() {
        // Reads the NPC's current composition on each call rather than the stored headIcon field,
        // which changes only through setHeadIcon.
        RSNPCComposition composition = (RSNPCComposition) npc.getComposition();
        if (composition != null) {
            short[] icons = composition.getRsOverheadIcons();
            // Only the first overhead icon counts, and its value is used as an ordinal into
            // HeadIcon.values(), e.g. 2 gives the third constant. A null or empty array, or a
            // negative first entry, yields null.
            return icons == null || icons.length == 0 || icons[0] < 0 ? null : HeadIcon.values()[icons[0]];
        }
        return null;
    }

    private boolean engaged;

    private boolean dead;

    public void setHitCount(int hitCount) {
        this.hitCount = hitCount;
    }

    public Actor getLastAttacker() {
        return lastAttacker;
    }

    private Actor lastAttacker;

    public void setCooldown(int cooldown) {
        this.cooldown = cooldown;
    }

    private WorldArea area;

    public void setAggressive(boolean aggressive) {
        this.aggressive = aggressive;
    }

    private int hitCount;

    public int getDelay() {
        return delay;
    }

    private int cooldown;

    private boolean aggressive;

    private int delay;
}
