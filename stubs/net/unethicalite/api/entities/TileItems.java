// Stand-in for the game client: finds items lying in the scene.
package net.unethicalite.api.entities;

import java.util.stream.IntStream;

import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class TileItems {

    public static TileItem getFirstAt(WorldPoint point, int... ids) {
        return Static.getClient().groundItems.stream()
                .filter(item -> point.equals(item.getWorldLocation()) && IntStream.of(ids).anyMatch(id -> id == item.getId()))
                .findFirst().orElse(null);
    }
}
