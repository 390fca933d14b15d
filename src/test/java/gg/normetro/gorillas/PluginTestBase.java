/*
 * Gives each test a fresh plug-in host and client, with the local player at a fixed cavern point,
 * run on and 99 hitpoints, and then starts the plug-in. The helpers spawn a gorilla, store
 * settings, run one tick and return the actions it logged. They also play out a single gorilla
 * attack over two ticks and read a walk destination from log lines.
 */
package gg.normetro.gorillas;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.runelite.api.Client;
import net.runelite.api.Hitsplat;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.HitsplatApplied;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.plugins.PluginManager;

import org.junit.jupiter.api.BeforeEach;

// Starts the plug-in as the client does, in a scene of one player at the gorillas
abstract class PluginTestBase {
    final PluginManager host = new PluginManager();
    final Client client = host.client;
    final Player player = new Player("Squire", new WorldPoint(2100, 5646, 0));
    SquireGorillaPlugin plugin;

    @BeforeEach
    void startPlugin() throws Exception {
        // The client state is set before startPlugin, so startUp already sees the local player.
        client.localPlayer = player;
        client.runEnabled = true;
        client.levels.put(Skill.HITPOINTS, 99);
        plugin = host.startPlugin(SquireGorillaPlugin.class);
    }

    NPC spawnGorilla() {
        NPC gorilla = new NPC(7144, "Demonic gorilla", new WorldPoint(2100, 5650, 0));
        // Size 2 gives the gorilla a 2x2 area, which the melee-distance checks use.
        gorilla.size = 2;
        client.npcs.add(gorilla);
        // The spawn event is what makes the plug-in track a gorilla added after startup.
        host.eventBus.post(new NpcSpawned(gorilla));
        return gorilla;
    }

    void set(String key, Object value) {
        host.configManager.setConfiguration("squiregorillas", key, value);
    }

    // The actions one game tick asked for
    List<String> tick() {
        // Only the log lines added during this tick are returned.
        int from = client.actionLog.size();
        host.tick();
        return new ArrayList<>(client.actionLog.subList(from, client.actionLog.size()));
    }

    // One attack seen on a tick, the player's hitsplat from it on the next
    void attack(NPC gorilla, int animation, int damage) {
        gorilla.animation = animation;
        tick();
        // Resetting the animation lets the next call count as a new attack.
        gorilla.animation = -1;
        // The hitsplat is posted between the two ticks, so the second tick settles the attack with
        // this damage.
        host.eventBus.post(new HitsplatApplied(player, new Hitsplat(damage)));
        tick();
    }

    static boolean logged(List<String> lines, String prefix) {
        return lines.stream().anyMatch(line -> line.startsWith(prefix));
    }

    static WorldPoint destination(List<String> lines) {
        // Only the first destination in the tick's lines is read. A tick with none gives null.
        Matcher matcher = Pattern.compile("Set destination \\((\\d+), (\\d+), (\\d+)\\)").matcher(String.join("\n", lines));
        return matcher.find() ? new WorldPoint(Integer.parseInt(matcher.group(1)), Integer.parseInt(matcher.group(2)),
                Integer.parseInt(matcher.group(3))) : null;
    }
}
