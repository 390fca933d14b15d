/*
 * Tracks demonic gorillas and their attacks on players, and hands the acting over to a task
 * manager built from TASKS. Spawn and despawn events keep the gorilla map in step, and hitsplats
 * on players are gathered between ticks. On each game tick, the attacks queued on the previous
 * tick are settled against the damage gathered since then. The hitsplats are then cleared, and
 * every tracked gorilla is refreshed, which may queue new attacks. Settling counts attacks that
 * did no damage; after three, the gorilla's possible styles narrow to the other two. A despawn of
 * a gorilla whose last target was the local player counts as a kill.
 */
package gg.normetro.gorillas;

import app.squire.gorilla.gear.AlchItemTask;
import app.squire.gorilla.gear.AttackGorillaTask;
import app.squire.gorilla.gear.AttackInfo;
import app.squire.gorilla.gear.AttackStyle;
import app.squire.gorilla.gear.BankingTask;
import app.squire.gorilla.gear.DetectMeleeTask;
import app.squire.gorilla.gear.DodgeBouldersTask;
import app.squire.gorilla.gear.DrinkingPotionTask;
import app.squire.gorilla.gear.EatingFoodTask;
import app.squire.gorilla.gear.GorillaPrayerTask;
import app.squire.gorilla.gear.HandlingGearTask;
import app.squire.gorilla.gear.LootingGorillaTask;
import app.squire.gorilla.gear.NpcInfo;
import app.squire.gorilla.gear.PlayerInfo;
import app.squire.gorilla.gear.TeleportOutTask;
import app.squire.gorilla.gear.TurnOnRunTask;
import app.squire.gorilla.gear.WalkToCavernTask;
import app.squire.gorilla.gear.WalkToGateTask;

import com.google.inject.Injector;
import com.google.inject.Provides;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.gorillas.overlay.GorillaInfoBox;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import net.runelite.api.AnimationID;
import net.runelite.api.Client;
import net.runelite.api.Hitsplat;
import net.runelite.api.NPC;
import net.runelite.api.NpcID;
import net.runelite.api.Player;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.HitsplatApplied;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.entities.Players;

@PluginDescriptor(name = "Squire Gorillas")
public class SquireGorillaPlugin extends Plugin {

    // In the order a round runs them where their priorities tie
    private static final List<Class<? extends Task>> TASKS = List.of(TeleportOutTask.class, TurnOnRunTask.class,
            EatingFoodTask.class, DrinkingPotionTask.class, GorillaPrayerTask.class, AlchItemTask.class,
            BankingTask.class, DodgeBouldersTask.class, AttackGorillaTask.class, DetectMeleeTask.class,
            LootingGorillaTask.class, HandlingGearTask.class, WalkToGateTask.class, WalkToCavernTask.class);

    /**
     * A boulder animation is still queued as an attack, but it never narrows the styles and never
     * counts as a miss.
     */
    private static final Map<Integer, AttackStyle> ATTACK_ANIMATIONS = Map.of(
            AnimationID.DEMONIC_GORILLA_MELEE_ATTACK, AttackStyle.MELEE,
            AnimationID.DEMONIC_GORILLA_MAGIC_ATTACK, AttackStyle.MAGIC,
            AnimationID.DEMONIC_GORILLA_RANGED_ATTACK, AttackStyle.RANGED,
            AnimationID.DEMONIC_GORILLA_AOE_ATTACK, AttackStyle.BOULDER);

    @Inject
    private Injector injector;

    @Inject
    private Client client;

    @Inject
    private SquireGorillaConfig config;

    @Inject
    private OverlayManager overlayManager;

    /**
     * Filled from the NPCs already present at startUp and from spawn events, and emptied on
     * despawn or shutDown.
     */
    private final Map<NPC, NpcInfo> gorillas = new HashMap<>();

    /**
     * The animation each gorilla showed on the last tick, so an animation held across ticks counts
     * as one attack only.
     */
    private final Map<NPC, Integer> animations = new HashMap<>();

    /**
     * Entries are made on a player's first hitsplat. Their hitsplat lists are cleared every tick
     * after settling.
     */
    private final Map<Player, PlayerInfo> players = new HashMap<>();

    // Attacks seen this tick, settled on the next one
    private final Map<NpcInfo, AttackStyle> pendingAttacks = new LinkedHashMap<>();

    private TaskManager manager;

    private GorillaInfoBox infoBox;

    private Instant started;

    private int kills;

    @Provides
    SquireGorillaConfig provideConfig(ConfigManager configManager) {
        return configManager.getConfig(SquireGorillaConfig.class);
    }

    @Override
    protected void startUp() {
        started = Instant.now();
        // The task classes are created through the injector in the manager, and start must run
        // before any of them acts.
        manager = new TaskManager(injector, TASKS);
        manager.start();
        infoBox = injector.getInstance(GorillaInfoBox.class);
        overlayManager.add(infoBox);
        // Gorillas already in the scene raise no spawn event, so they are tracked here.
        client.getNpcs().forEach(this::track);
    }

    @Override
    protected void shutDown() {
        manager.stop();
        overlayManager.remove(infoBox);
        gorillas.clear();
        animations.clear();
        players.clear();
        // Attacks queued before a restart would otherwise be settled against a fresh set of
        // players.
        pendingAttacks.clear();
        // The kill count and the gorilla maps start empty again on the next startUp. Only the run
        // start time is reset there.
        kills = 0;
    }

    public static boolean isGorilla(int id) {
        // Any id between the two constants, both ends included, counts as a gorilla.
        return id >= NpcID.DEMONIC_GORILLA && id <= NpcID.DEMONIC_GORILLA_7149;
    }

    public NpcInfo getNpcInfo(NPC npc) {
        return gorillas.get(npc);
    }

    public TaskManager getManager() {
        return manager;
    }

    public Instant getStarted() {
        return started;
    }

    public boolean isPaintDisabled() {
        return config.disablePaint();
    }

    // The gorillas killed: tracked gorillas that despawned while fighting the local player
    public int getKills() {
        return kills;
    }

    @Subscribe
    private void onNpcSpawned(NpcSpawned event) {
        track(event.getNpc());
    }

    @Subscribe
    private void onNpcDespawned(NpcDespawned event) {
        NpcInfo info = gorillas.remove(event.getNpc());
        animations.remove(event.getNpc());
        if (info != null) {
            // Dropping the queued attack keeps settle from running for a gorilla that is gone.
            pendingAttacks.remove(info);
            // The target is the one read at the last tick's update. A gorilla that stopped
            // fighting before it despawned is not a kill, as a test checks.
            if (info.getTarget() == Players.getLocal()) {
                kills++;
            }
        }
    }

    @Subscribe
    private void onHitsplatApplied(HitsplatApplied event) {
        if (event.getActor() instanceof Player) {
            // Only players are recorded. Hitsplats on NPCs are ignored.
            players.computeIfAbsent((Player) event.getActor(), PlayerInfo::new).getHitsplats().add(event.getHitsplat());
        }
    }

    @Subscribe
    private void onGameTick(GameTick event) {
        // The attacks queued at the last tick are settled before the hitsplats are cleared. This
        // way, an attack seen on one tick is paired with the damage that landed before the next
        // one.
        pendingAttacks.forEach((info, style) -> {
            // The cast holds because update queues an attack only when the gorilla's interacting
            // target, stored as its target on that same tick, is a Player.
            Player player = (Player) info.getTarget();
            PlayerInfo playerInfo = players.get(player);
            // A player with no hitsplat since the last tick counts as taking 0 damage, so the
            // attack counts as a miss.
            int damage = playerInfo == null ? 0
                    : playerInfo.getHitsplats().stream().mapToInt(Hitsplat::getAmount).sum();
            settle(new AttackInfo(info, style, player, damage));
        });
        // The clear must run before update, which queues this tick's attacks into the same map.
        pendingAttacks.clear();
        for (PlayerInfo playerInfo : players.values()) {
            playerInfo.getHitsplats().clear();
            // The area is taken after settling, so it is the player's position on this tick.
            playerInfo.setArea(playerInfo.getPlayer().getWorldArea());
        }
        gorillas.values().forEach(this::update);
    }

    private void track(NPC npc) {
        if (isGorilla(npc.getId())) {
            gorillas.put(npc, new NpcInfo(npc));
        }
    }

    private void update(NpcInfo info) {
        NPC npc = info.getNpc();
        // The head icon, area and target are refreshed every tick, even when no attack is seen.
        info.setHeadIcon(info.loadHeadIcon());
        info.setArea(npc.getWorldArea());
        info.setTarget(npc.getInteracting());
        // The put returns the last tick's animation. Null means this gorilla has no record yet.
        Integer previous = animations.put(npc, npc.getAnimation());
        AttackStyle style = ATTACK_ANIMATIONS.get(npc.getAnimation());
        // A gorilla that keeps the melee animation for two ticks is handled on the first tick and
        // skipped on the second. The test helper sets the animation to -1 between attacks so that
        // each one counts.
        if (style == null || previous != null && previous == npc.getAnimation()) {
            return;
        }
        if (style != AttackStyle.BOULDER) {
            // The style seen becomes the only one expected until a switch is settled.
            info.setAttackStyles(List.of(style));
        }
        if (npc.getInteracting() instanceof Player) {
            // An attack at a non-player target, or at none, narrows the styles but is never
            // settled.
            pendingAttacks.put(info, style);
        }
    }

    // Three attacks that did no damage make the gorilla switch to one of its other two styles
    private void settle(AttackInfo attack) {
        NpcInfo info = attack.getNpcInfo();
        // A hit of any size leaves the miss count where it is, as a test shows after a 12-damage
        // melee hit.
        if (attack.getAttackStyle() == AttackStyle.BOULDER || attack.getDamage() > 0) {
            return;
        }
        info.setRange(info.getRange() - 1);
        // Starting from 3, three magic misses take the count to 2, 1 and then 0. The styles become
        // MELEE and RANGED, and the count goes back to 3.
        if (info.getRange() == 0) {
            List<AttackStyle> others = new ArrayList<>(Arrays.asList(NpcInfo.ATTACK_STYLES));
            // Removing by value takes out the missed style, not an index.
            others.remove(attack.getAttackStyle());
            info.setAttackStyles(others);
            info.setRange(3);
        }
    }
}
