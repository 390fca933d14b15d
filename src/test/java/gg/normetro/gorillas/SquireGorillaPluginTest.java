/*
 * Checks the plug-in itself rather than single tasks: that starting and stopping adds and removes
 * the overlay and the task run, and how attack styles, misses and kills are tracked. It also
 * checks what the overlay draws. The attack helper plays out each attack over two ticks, and the
 * overlay is rendered to SVG so its text can be read back.
 */
package gg.normetro.gorillas;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.squire.gorilla.gear.AttackStyle;
import app.squire.gorilla.gear.NpcInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.runelite.api.AnimationID;
import net.runelite.api.HeadIcon;
import net.runelite.api.NPC;
import net.runelite.api.events.NpcDespawned;

import org.jfree.svg.SVGGraphics2D;
import org.junit.jupiter.api.Test;

class SquireGorillaPluginTest extends PluginTestBase {

    @Test
    void startRunsTheTasksAndAddsTheOverlayStopRemovesThem() throws Exception {
        client.runEnabled = false;
        client.runEnergy = 50;
        assertEquals(1, host.overlayManager.overlays.size());
        assertTrue(tick().contains("Toggle run"));
        // The current task names the last task in the round that did something. Here that is the
        // prayer task, which runs after the run toggle.
        assertEquals("Handling Prayer", plugin.getManager().getCurrentTask());

        host.stopPlugin(plugin);
        // Turning run off again would make any task still running log a toggle, so an empty tick
        // shows the tasks have stopped.
        client.runEnabled = false;
        assertTrue(host.overlayManager.overlays.isEmpty());
        assertTrue(tick().isEmpty());
    }

    @Test
    void tracksStylesMissesHeadIconAndKills() {
        NPC gorilla = spawnGorilla();
        gorilla.interacting = player;
        gorilla.overheadIcon = HeadIcon.RANGED;
        NpcInfo info = plugin.getNpcInfo(gorilla);
        // All three styles are possible before any attack is seen.
        assertEquals(List.of(AttackStyle.MELEE, AttackStyle.RANGED, AttackStyle.MAGIC), info.getAttackStyles());

        attack(gorilla, AnimationID.DEMONIC_GORILLA_MAGIC_ATTACK, 0);
        // One magic attack narrows the styles to magic. The head icon is read on the same ticks.
        assertEquals(List.of(AttackStyle.MAGIC), info.getAttackStyles());
        assertEquals(HeadIcon.RANGED, info.getHeadIcon());
        attack(gorilla, AnimationID.DEMONIC_GORILLA_MAGIC_ATTACK, 0);
        attack(gorilla, AnimationID.DEMONIC_GORILLA_MAGIC_ATTACK, 0);
        // The third magic miss switches the styles to the other two and resets the count to 3.
        assertEquals(List.of(AttackStyle.MELEE, AttackStyle.RANGED), info.getAttackStyles());
        assertEquals(3, info.getRange());

        host.eventBus.post(new NpcDespawned(gorilla));
        // The gorilla's last target was the player, so the despawn counts as a kill.
        assertEquals(1, plugin.getKills());
    }

    @Test
    void hitsAndBouldersDoNotCountTowardASwitchNorDoesAGorillaOnAnother() {
        NPC gorilla = spawnGorilla();
        gorilla.interacting = player;
        NpcInfo info = plugin.getNpcInfo(gorilla);
        attack(gorilla, AnimationID.DEMONIC_GORILLA_MELEE_ATTACK, 12);
        attack(gorilla, AnimationID.DEMONIC_GORILLA_AOE_ATTACK, 0);
        // The melee hit does not count as a miss, and the boulder keeps the melee style that was
        // seen.
        assertEquals(List.of(AttackStyle.MELEE), info.getAttackStyles());
        assertEquals(3, info.getRange());
        // No head icon was set, so none is read.
        assertNull(info.getHeadIcon());

        gorilla.interacting = null;
        // This tick records that the gorilla no longer has a target, so the despawn that follows
        // is not a kill.
        tick();
        host.eventBus.post(new NpcDespawned(gorilla));
        assertEquals(0, plugin.getKills());
    }

    @Test
    void overlayDrawsRuntimeTaskAndKillsUnlessPaintIsDisabled() {
        NPC gorilla = spawnGorilla();
        gorilla.interacting = player;
        tick();
        host.eventBus.post(new NpcDespawned(gorilla));

        List<String> texts = render();
        // The runtime is drawn as hours, minutes and seconds, the task name follows it, and the
        // kill count reads 1.
        assertTrue(texts.stream().anyMatch(text -> text.matches("00:00:\\d\\d")));
        assertTrue(texts.contains("Attacking Gorilla"));
        assertTrue(texts.contains("1"));

        set("disablePaint", true);
        // The setting is read at render time, so changing it takes effect without a tick.
        assertTrue(render().isEmpty());
    }

    private List<String> render() {
        SVGGraphics2D graphics = new SVGGraphics2D(300, 200);
        host.overlayManager.overlays.get(0).render(graphics);
        List<String> texts = new ArrayList<>();
        // The drawn strings are read back out of the SVG text elements.
        Matcher matcher = Pattern.compile(">([^<]*)</text>").matcher(graphics.getSVGElement());
        while (matcher.find()) {
            texts.add(matcher.group(1));
        }
        return texts;
    }
}
