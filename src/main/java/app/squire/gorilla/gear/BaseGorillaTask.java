/*
 * Gives gorilla tasks a shared base that keeps the injected config and game client and offers two
 * checks subclasses call from their task logic. One compares the inventory with the bank loadout
 * chosen in config, and the other tests whether a region is loaded; both read live state on every
 * call and cache nothing.
 */
package app.squire.gorilla.gear;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.gorillas.SquireGorillaConfig;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.inventory.InventorySetup;
import net.unethicalite.api.items.Inventory;

public abstract class BaseGorillaTask extends Task {

    public static final WorldPoint BASE_POINT = new WorldPoint(2449, 3482, 1);

    protected final int baseRegionId = 9782;

    protected final Client client;

    protected final SquireGorillaConfig config;

    @Inject
    public BaseGorillaTask(SquireGorillaConfig config, Client client) {
        this.config = config;
        this.client = client;
    }

    // True when the inventory holds fewer of some item than the selected loadout asks for
    protected boolean isMissingRequiredItems() {
        // With no loadout selected the check reports nothing missing, so a null selection never
        // counts as a shortfall.
        BankLoadout bankLoadout = config.bankLoadout().selected(BankLoadout.class);
        if (bankLoadout == null) {
            return false;
        }

        InventorySetup inventorySetup = bankLoadout.getInventorySetup();
        // Required counts come from tallying each id over every setup slot, e.g. ids 385, 385, -1
        // give 385 twice and -1 once.
        Map<Integer, Integer> slots = new HashMap<>();
        int[] itemIds = inventorySetup.getIds();
        for (int itemId : itemIds) {
            slots.put(itemId, slots.getOrDefault(itemId, 0) + 1);
        }

        for (int itemId : slots.keySet()) {
            // Entries with id -1 are skipped, so they never demand an item.
            if (itemId == -1) {
                continue;
            }
            int requiredCount = slots.get(itemId);
            // Stops at the first id whose inventory count is below its tally.
            if (Inventory.getCount(itemId) < requiredCount) {
                return true;
            }
        }

        return false;
    }

    protected boolean isInMapRegion(int id) {
        // Linear scan over the client's loaded regions; true as soon as one equals id.
        for (int regionId : client.getMapRegions()) {
            if (regionId == id) {
                return true;
            }
        }

        return false;
    }
}
