package app.squire.gorilla.gear;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.gorillas.SquireGorillaConfig;
import gg.normetro.gorillas.SquireGorillaPlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Prayer;
import net.runelite.api.widgets.Widget;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.packets.WidgetPackets;
import net.unethicalite.api.widgets.Prayers;
import net.unethicalite.api.widgets.Widgets;

@TaskDescriptor(
        name = "Handling Prayer",
        priority = 100
)
public class GorillaPrayerTask extends Task {

    private final SquireGorillaPlugin plugin;
    private final SquireGorillaConfig config;
    private Prayer protectPrayer = Prayer.PROTECT_FROM_MAGIC;

    @Inject
    public GorillaPrayerTask(SquireGorillaPlugin plugin, SquireGorillaConfig config) {
        this.plugin = plugin;
        this.config = config;
    }

    @Override
    public boolean run() {
        final List<Prayer> prayers = new ArrayList<>();
        final Player player = Players.getLocal();
        final NPC interacting = player.getInteracting() == null ? NPCs.getNearest(n -> n.getInteracting() == player) : ((NPC) player.getInteracting());

        if (interacting != null) {
            final NpcInfo npcInfo = plugin.getNpcInfo(interacting);

            if (npcInfo != null) {
                final List<AttackStyle> attackStyles = new ArrayList<>(npcInfo.getAttackStyles());
                attackStyles.remove(AttackStyle.BOULDER);

                if (attackStyles.size() == 1) {
                    switch (attackStyles.get(0)) {
                        case RANGED:
                            protectPrayer = Prayer.PROTECT_FROM_MISSILES;
                            break;
                        case MAGIC:
                            protectPrayer = Prayer.PROTECT_FROM_MAGIC;
                            break;
                        case MELEE:
                            protectPrayer = Prayer.PROTECT_FROM_MELEE;
                            break;
                        default:
                            break;
                    }
                } else {
                    protectPrayer = Prayer.PROTECT_FROM_MAGIC;
                }

                prayers.add(chooseWeaponPrayer());
                prayers.add(protectPrayer);

                final Map<Prayer, Prayer> dependencies = new HashMap<>();

                for (Prayer prayer : Prayer.values()) {
                    if (prayers.contains(prayer) || !Prayers.isEnabled(prayer)) {
                        continue;
                    }

                    // Toggle off an active prayer that is not wanted
                    clickPrayer(prayer);

                    switch (prayer) {
                        case PROTECT_FROM_MELEE:
                        case PROTECT_FROM_MISSILES:
                        case PROTECT_FROM_MAGIC:
                            if (protectPrayer != prayer) {
                                dependencies.put(protectPrayer, prayer);
                            }

                            break;
                        case ULTIMATE_STRENGTH:
                        case CHIVALRY:
                        case PIETY:
                            break;
                        case RIGOUR:
                            dependencies.put(Prayer.PIETY, prayer);
                            dependencies.put(Prayer.CHIVALRY, prayer);
                            dependencies.put(Prayer.ULTIMATE_STRENGTH, prayer);
                            continue;
                        default:
                            continue;
                    }

                    // Protection and melee boost prayers also record Rigour and Eagle Eye against this prayer
                    dependencies.put(Prayer.RIGOUR, prayer);
                    dependencies.put(Prayer.EAGLE_EYE, prayer);
                }

                if (tryActivatePrayers(prayers, false, dependencies)) {
                    sleep(1);
                }

                tryActivatePrayers(prayers, true, dependencies);

                return true;
            }

        }

        if (Prayers.anyActive()) {
            Prayers.disableAll();
        }

        return true;
    }

    private boolean tryActivatePrayers(List<Prayer> prayers, boolean deactivate, Map<Prayer, Prayer> dependencies) {
        boolean didDeactivate = false;

        for (Prayer prayer : prayers) {
            if (prayer == Prayer.PROTECT_ITEM) {
                continue;
            }

            if (!deactivate && dependencies.containsKey(prayer)) {
                continue;
            }

            if (!Prayers.isEnabled(prayer) && !deactivate) {
                if (!Prayers.isEnabled(prayer)) {
                    didDeactivate = true;
                }
            } else {
                clickPrayer(prayer);
            }
        }

        return didDeactivate;
    }

    private Prayer chooseWeaponPrayer() {
        final EquipmentSetup currentSetup = config.ranged().selected(EquipmentSetup.class);
        final int[] ranged = currentSetup != null ? currentSetup.getIds() : new int[0];
        final Item weapon = Equipment.fromSlot(EquipmentInventorySlot.WEAPON);

        if (IntStream.of(ranged).anyMatch(id -> weapon != null && id == weapon.getId())) {
            return config.rangePrayer().getPrayer();
        }

        return config.meleePrayer().getPrayer();
    }

    private void clickPrayer(Prayer prayer) {
        final Widget prayerWidget = Widgets.get(prayer.getWidgetInfo());

        if (prayerWidget == null) {
            return;
        }

        WidgetPackets.widgetFirstOption(prayerWidget);
    }

}
