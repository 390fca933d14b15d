/*
 * Declares the plug-in's settings under the group squiregorillas: the bank loadout, the two gear
 * setups, the hitpoints to eat at, the least loot value, the prayer for each gear and whether the
 * overlay is drawn. Each getter gives the default shown until a value is stored. The prayer
 * choices are wrapped in small enums, so only the listed prayers can be picked.
 */
package gg.normetro.gorillas;

import net.runelite.api.Prayer;
import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;

/**
 * The tests and the example store their settings under this same group name, so the two must
 * match.
 */
@ConfigGroup("squiregorillas")
public interface SquireGorillaConfig extends Config {

    @ConfigItem(keyName = "bankLoadout", name = "Bank loadout", description = "The loadout to withdraw at the bank")
    default ConfigStorageBox<BankLoadout> bankLoadout() {
        // The box holds null until a loadout is chosen.
        return new ConfigStorageBox<>(null);
    }

    @ConfigItem(keyName = "eatAt", name = "Eat at", description = "The hitpoints to eat at")
    default int eatAt() {
        // In the tests, no food is eaten at 61 hitpoints when this is set to 60.
        return 50;
    }

    @ConfigItem(keyName = "lootValue", name = "Loot value", description = "The least value in coins worth taking")
    default int lootValue() {
        // In the loot test, a price of 40000 clears the default 5000 while the bones are left.
        return 5000;
    }

    @ConfigItem(keyName = "melee", name = "Melee gear", description = "The gear worn against ranged and magic")
    default ConfigStorageBox<EquipmentSetup> melee() {
        // The gear test equips this setup when the gorilla's head icon shows magic. The ranged
        // setup is equipped for a melee icon.
        return new ConfigStorageBox<>(null);
    }

    @ConfigItem(keyName = "ranged", name = "Ranged gear", description = "The gear worn against protection from melee")
    default ConfigStorageBox<EquipmentSetup> ranged() {
        return new ConfigStorageBox<>(null);
    }

    @ConfigItem(keyName = "meleePrayer", name = "Melee prayer", description = "The prayer used with melee gear")
    default MeleePrayer meleePrayer() {
        // This is turned on with the protection prayer while the worn weapon belongs to the melee
        // setup. With a whip worn, the prayer test ends with Piety on.
        return MeleePrayer.PIETY;
    }

    @ConfigItem(keyName = "rangePrayer", name = "Ranged prayer", description = "The prayer used with ranged gear")
    default RangePrayer rangePrayer() {
        // This is used while the worn weapon matches the ranged setup. The prayer test swaps Eagle
        // Eye for this default, Rigour.
        return RangePrayer.RIGOUR;
    }

    @ConfigItem(keyName = "disablePaint", name = "Disable paint", description = "Hides the overlay")
    default boolean disablePaint() {
        return false;
    }

    enum MeleePrayer {
        ULTIMATE_STRENGTH(Prayer.ULTIMATE_STRENGTH),
        CHIVALRY(Prayer.CHIVALRY),
        PIETY(Prayer.PIETY);

        /**
         * The game prayer that this choice turns on.
         */
        private final Prayer prayer;

        MeleePrayer(Prayer prayer) {
            this.prayer = prayer;
        }

        public Prayer getPrayer() {
            return prayer;
        }
    }

    enum RangePrayer {
        EAGLE_EYE(Prayer.EAGLE_EYE),
        RIGOUR(Prayer.RIGOUR);

        private final Prayer prayer;

        RangePrayer(Prayer prayer) {
            this.prayer = prayer;
        }

        public Prayer getPrayer() {
            return prayer;
        }
    }
}
