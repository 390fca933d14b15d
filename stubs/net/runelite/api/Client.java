// Stand-in for the game client: the scene that the plug-in's queries read, and the log of what its actions asked for.
package net.runelite.api;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.runelite.api.coords.WorldPoint;

/**
 * An interface in RuneLite, here a class of public fields; getMapRegions gives only the player's
 * region, where RuneLite gives each region of the loaded scene.
 */
public class Client {
    public int tickCount;
    public Player localPlayer;
    public final List<NPC> npcs = new ArrayList<>();
    public final List<Item> inventory = new ArrayList<>();
    public final Map<EquipmentInventorySlot, Item> equipment = new EnumMap<>(EquipmentInventorySlot.class);
    public final Map<Skill, Integer> levels = new EnumMap<>(Skill.class);
    public final Map<Skill, Integer> boostedLevels = new EnumMap<>(Skill.class);
    public int specEnergy;
    public int runEnergy;
    public boolean runEnabled;
    public final Set<Prayer> prayers = EnumSet.noneOf(Prayer.class);
    public boolean bankOpen;
    public final List<Projectile> projectiles = new ArrayList<>();
    public final List<TileObject> tileObjects = new ArrayList<>();
    public final List<TileItem> groundItems = new ArrayList<>();
    public final Map<Integer, Integer> prices = new HashMap<>();
    public final Set<WorldPoint> blocked = new HashSet<>();
    public final List<String> actionLog = new ArrayList<>();

    public int getTickCount() {
        return tickCount;
    }

    public List<NPC> getNpcs() {
        return npcs;
    }

    public int[] getMapRegions() {
        WorldPoint tile = localPlayer.getWorldLocation();
        return new int[] {((tile.x() >> 6) << 8) | (tile.y() >> 6)};
    }
}
