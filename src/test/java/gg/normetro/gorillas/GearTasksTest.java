/*
 * Drives each gear task through the whole plug-in. Each test sets up the client's scene,
 * inventory, equipment and settings, then runs one or more ticks and checks the actions those
 * ticks logged. Log lines are matched whole or by their start, and walks are checked through the
 * destination point parsed from their line.
 */
package gg.normetro.gorillas;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.runelite.api.AnimationID;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.HeadIcon;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.Skill;
import net.runelite.api.TileItem;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ItemDespawned;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.events.NpcLootReceived;
import net.runelite.client.game.ItemStack;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.runelite.client.plugins.squire.inventory.InventorySetup;

import org.junit.jupiter.api.Test;

// Each task of app.squire.gorilla.gear as the plug-in runs it; a hidden string ends what a test can see
class GearTasksTest extends PluginTestBase {

    @Test
    void turnsRunOnOnceThereIsEnergy() {
        // Run is toggled at 10 energy but not at 9.
        client.runEnabled = false;
        client.runEnergy = 9;
        assertFalse(tick().contains("Toggle run"));
        client.runEnergy = 10;
        assertTrue(tick().contains("Toggle run"));
        assertTrue(client.runEnabled);
    }

    @Test
    void teleportOutKeepsTheSeedPodWhileNothingAttacks() {
        // The seed pod is not used while no gorilla is attacking.
        client.inventory.add(new Item(19564, "Royal seed pod", "Commune"));
        assertFalse(logged(tick(), "Item Royal seed pod"));
    }

    @Test
    void banksForAMissingItemThenWithdrawsTheLoadout() {
        // The player starts outside the cavern, holding one shark against a loadout of two, so a
        // bank trip is needed.
        player.location = new WorldPoint(2445, 3490, 0);
        set("bankLoadout", new ConfigStorageBox<>(new BankLoadout("Gorillas", new InventorySetup(385, 385))));
        client.inventory.add(new Item(385, "Shark", "Eat"));
        assertTrue(tick().contains("Walk to (2449, 3482, 1)"));
        // Once the bank is open, the same tick that walked before now withdraws the named loadout.
        client.bankOpen = true;
        assertTrue(tick().contains("Withdraw loadout Gorillas"));
    }

    @Test
    void walksToTheGateWithTheLoadoutHeld() {
        player.location = new WorldPoint(2445, 3490, 0);
        set("bankLoadout", new ConfigStorageBox<>(new BankLoadout("Gorillas", new InventorySetup(385, -1, 385))));
        client.inventory.add(new Item(385, "Shark", "Eat"));
        client.inventory.add(new Item(385, "Shark", "Eat"));
        assertEquals(List.of("Walk to (2435, 3519, 0)"), tick());
    }

    @Test
    void walksOutOfTheCavern() {
        // From this point inside the cavern, the only action is the walk out.
        player.location = new WorldPoint(2030, 5600, 0);
        assertEquals(List.of("Walk to (2026, 5611, 0)"), tick());
    }

    @Test
    void attacksAGorillaInTheAreaThenWaits() {
        spawnGorilla();
        // The second tick asks for no new attack on the gorilla.
        assertTrue(logged(tick(), "NPC Demonic gorilla"));
        assertFalse(logged(tick(), "NPC Demonic gorilla"));
    }

    @Test
    void dodgesABoulderToATileBesideTheGorilla() {
        NPC gorilla = spawnGorilla();
        // The gorilla at (2100, 5650) with size 2 is fighting the player, who stands next to it at
        // (2100, 5649).
        gorilla.interacting = player;
        player.location = new WorldPoint(2100, 5649, 0);
        // The projectile lands on the player's own tile, so a step off it is expected.
        client.projectiles.add(new Projectile(856, LocalPoint.fromWorld(player.location)));
        WorldPoint target = destination(tick());
        assertNotEquals(player.location, target);
        // The new tile must differ from the current one yet stay in melee reach of the gorilla.
        assertTrue(gorilla.getWorldArea().isInMeleeDistance(target));
    }

    @Test
    void stepsOutOfMeleeDistanceUntilTheStyleIsKnown() {
        NPC gorilla = spawnGorilla();
        gorilla.interacting = player;
        player.location = new WorldPoint(2100, 5649, 0);
        // While all three styles are possible, the player steps one tile away, out of melee
        // distance.
        WorldPoint target = destination(tick());
        assertFalse(gorilla.getWorldArea().isInMeleeDistance(target));
        assertEquals(1, target.distanceTo(player.location));

        attack(gorilla, AnimationID.DEMONIC_GORILLA_MAGIC_ATTACK, 10);
        // Once one magic attack has been seen, no further step is asked for.
        assertNull(destination(tick()));
    }

    @Test
    void praysAgainstTheSeenStyleWithTheWeaponsPrayer() {
        NPC gorilla = spawnGorilla();
        gorilla.interacting = player;
        client.equipment.put(EquipmentInventorySlot.WEAPON, new Item(9185, "Rune crossbow", "Wield"));
        set("ranged", new ConfigStorageBox<>(new EquipmentSetup(9185)));
        client.prayers.addAll(List.of(Prayer.PROTECT_FROM_MELEE, Prayer.EAGLE_EYE));
        // A ranged animation swaps Protect from Melee for Protect from Missiles.
        gorilla.animation = AnimationID.DEMONIC_GORILLA_RANGED_ATTACK;
        tick();
        assertEquals(Set.of(Prayer.PROTECT_FROM_MISSILES, Prayer.RIGOUR), client.prayers);
    }

    @Test
    void praysAgainstMagicWhileUnsureAndStopsWithoutAGorilla() {
        NPC gorilla = spawnGorilla();
        gorilla.interacting = player;
        client.equipment.put(EquipmentInventorySlot.WEAPON, new Item(4151, "Abyssal whip", "Wield"));
        client.prayers.add(Prayer.RIGOUR);
        tick();
        // With all three styles still possible, Protect from Magic is chosen. The worn whip brings
        // the default melee prayer, Piety, in place of Rigour.
        assertEquals(Set.of(Prayer.PROTECT_FROM_MAGIC, Prayer.PIETY), client.prayers);

        gorilla.interacting = null;
        // The first tick after the gorilla stops fighting only updates its target. The prayers are
        // turned off on the tick after that.
        tick();
        assertTrue(tick().contains("Disable all prayers"));
        assertTrue(client.prayers.isEmpty());
    }

    @Test
    void switchesGearByTheGorillasHeadIcon() {
        NPC gorilla = spawnGorilla();
        gorilla.interacting = player;
        client.inventory.add(new Item(9185, "Rune crossbow", "Wield"));
        client.inventory.add(new Item(4151, "Abyssal whip", "Wield"));
        set("ranged", new ConfigStorageBox<>(new EquipmentSetup(9185)));
        set("melee", new ConfigStorageBox<>(new EquipmentSetup(4151)));

        // A melee head icon equips the crossbow, and a magic icon equips the whip. Only one of the
        // two items is used each time.
        gorilla.overheadIcon = HeadIcon.MELEE;
        List<String> lines = tick();
        assertTrue(logged(lines, "Item Rune crossbow"));
        assertFalse(logged(lines, "Item Abyssal whip"));

        gorilla.overheadIcon = HeadIcon.MAGIC;
        lines = tick();
        assertTrue(logged(lines, "Item Abyssal whip"));
        assertFalse(logged(lines, "Item Rune crossbow"));
    }

    @Test
    void drinksOnceTheBoostHasWornOff() {
        player.interacting = spawnGorilla();
        // The boosted level of 100 is left alone, and at 99 the potion is drunk.
        client.levels.put(Skill.RANGED, 99);
        client.boostedLevels.put(Skill.RANGED, 100);
        client.inventory.add(new Item(2444, "Ranging potion(4)", "Drink"));
        assertFalse(logged(tick(), "Item Ranging potion(4)"));
        client.boostedLevels.put(Skill.RANGED, 99);
        assertTrue(logged(tick(), "Item Ranging potion(4)"));
    }

    @Test
    void eatsNothingAboveTheConfiguredHealth() {
        set("eatAt", 60);
        client.boostedLevels.put(Skill.HITPOINTS, 61);
        client.inventory.add(new Item(385, "Shark", "Eat"));
        assertFalse(logged(tick(), "Item Shark"));
    }

    @Test
    void takesLootThenPutsTheAttackOff() {
        WorldPoint tile = new WorldPoint(2101, 5646, 0);
        TileItem shard = new TileItem(19529, "Zenyte shard", tile, "Take");
        client.groundItems.add(shard);
        // The loot event marks the shard as the gorilla's drop, so the looting task picks it up.
        host.eventBus.post(new NpcLootReceived(List.of(new ItemStack(19529, 1, LocalPoint.fromWorld(tile)))));
        assertTrue(logged(tick(), "TileItem Zenyte shard"));
        host.eventBus.post(new ItemDespawned(shard));

        spawnGorilla();
        // After the pickup, the attack is put off, so the newly spawned gorilla draws no action.
        assertTrue(tick().isEmpty());
    }

    @Test
    void lootRuleTakesValueHeldStackablesAndAlwaysTakenIds() {
        WorldPoint tile = new WorldPoint(2101, 5646, 0);
        Item coins = new Item(995, "Coins");
        // Coins already held and stackable are taken whatever their price.
        coins.stackable = true;
        client.inventory.add(coins);
        client.prices.put(1319, 40000);
        List<ItemStack> drop = new ArrayList<>();
        for (TileItem item : List.of(new TileItem(1319, "Rune 2h sword", tile), new TileItem(526, "Bones", tile),
                new TileItem(995, "Coins", tile), new TileItem(385, "Shark", tile))) {
            client.groundItems.add(item);
            drop.add(new ItemStack(item.getId(), 1, LocalPoint.fromWorld(tile)));
        }
        host.eventBus.post(new NpcLootReceived(drop));

        List<String> taken = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            // Only the part before the colon is kept, so the order of the item names taken is
            // compared.
            tick().stream().filter(line -> line.startsWith("TileItem")).forEach(line -> taken.add(line.split(":")[0]));
            client.groundItems.forEach(item -> host.eventBus.post(new ItemDespawned(item)));
        }
        // The bones are left: they are neither valuable, held stackable, nor among the items
        // always taken.
        assertEquals(List.of("TileItem Rune 2h sword", "TileItem Coins", "TileItem Shark"), taken);
    }
}
