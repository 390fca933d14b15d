/*
 * Pairs a Player with its current WorldArea and a list of hitsplats. The list is created empty in
 * the constructor, and getHitsplats hands back that same list, so callers add to and clear it
 * directly.
 */
package app.squire.gorilla.gear;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Hitsplat;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldArea;

public class PlayerInfo {

    private Player player;

    public List<Hitsplat> getHitsplats() {
        return hitsplats;
    }

    public void setArea(WorldArea area) {
        this.area = area;
    }

    public Player getPlayer() {
        return player;
    }

    public WorldArea getArea() {
        return area;
    }

    public PlayerInfo(Player player) {
        this.player = player;
        this.hitsplats = new ArrayList<>();
    }

    private List<Hitsplat> hitsplats;

    private WorldArea area;
}
