// Stand-in for the game client: plays the client's part for one short fight and prints what the plug-in does each tick.
package example;

import gg.normetro.gorillas.SquireGorillaPlugin;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import net.runelite.api.AnimationID;
import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.HeadIcon;
import net.runelite.api.Hitsplat;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Projectile;
import net.runelite.api.Skill;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.HitsplatApplied;
import net.runelite.api.events.NpcDespawned;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.PluginManager;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;

public class GorillaExample {

    public static void main(String[] args) throws Exception {
        PluginManager host = new PluginManager();
        Client client = host.client;
        Player player = new Player("Squire", new WorldPoint(2100, 5646, 0));
        client.localPlayer = player;
        client.runEnergy = 80;
        client.levels.put(Skill.HITPOINTS, 99);
        client.levels.put(Skill.RANGED, 99);
        client.inventory.add(new Item(385, "Shark", "Eat"));
        client.inventory.add(new Item(2444, "Ranging potion(4)", "Drink"));
        client.inventory.add(new Item(9185, "Rune crossbow", "Wield"));
        client.equipment.put(EquipmentInventorySlot.WEAPON, new Item(4151, "Abyssal whip", "Wield"));
        host.configManager.setConfiguration("squiregorillas", "ranged", new ConfigStorageBox<>(new EquipmentSetup(9185)));
        host.configManager.setConfiguration("squiregorillas", "melee", new ConfigStorageBox<>(new EquipmentSetup(4151)));
        NPC gorilla = new NPC(7144, "Demonic gorilla", new WorldPoint(2100, 5650, 0), "Attack");
        gorilla.size = 2;
        gorilla.overheadIcon = HeadIcon.MELEE;
        client.npcs.add(gorilla);

        SquireGorillaPlugin plugin = host.startPlugin(SquireGorillaPlugin.class);
        for (int tick = 1; tick <= 10; tick++) {
            if (tick == 2) {
                gorilla.interacting = player;
                player.interacting = gorilla;
            }
            client.projectiles.clear();
            gorilla.animation = tick % 2 == 0 && tick < 8 ? AnimationID.DEMONIC_GORILLA_MELEE_ATTACK : -1;
            if (tick % 2 == 1 && tick > 1) {
                host.eventBus.post(new HitsplatApplied(player, new Hitsplat(0)));
            }
            if (tick == 8) {
                gorilla.animation = AnimationID.DEMONIC_GORILLA_AOE_ATTACK;
                client.projectiles.add(new Projectile(856, LocalPoint.fromWorld(player.getWorldLocation())));
            }
            if (tick == 10) {
                client.npcs.remove(gorilla);
                host.eventBus.post(new NpcDespawned(gorilla));
            }
            int logged = client.actionLog.size();
            host.tick();
            System.out.println("Tick " + tick + ", current task: " + plugin.getManager().getCurrentTask());
            client.actionLog.subList(logged, client.actionLog.size()).forEach(line -> System.out.println("    " + line));
        }

        BufferedImage image = new BufferedImage(300, 130, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.DARK_GRAY);
        graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
        graphics.setColor(Color.WHITE);
        host.overlayManager.overlays.get(0).render(graphics);
        File file = new File("target/gorilla-overlay.png");
        file.getParentFile().mkdirs();
        ImageIO.write(image, "png", file);
        System.out.println("Overlay: " + file.getAbsolutePath());
        host.stopPlugin(plugin);
    }
}
