// Stand-in for the game client: a tile is walkable unless the scene blocks it; an object is interactable next to the player.
package net.unethicalite.api.movement;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

public class Reachable {

    public static boolean isWalkable(WorldPoint point) {
        return !isObstacle(point);
    }

    public static boolean isObstacle(WorldPoint point) {
        return Static.getClient().blocked.contains(point);
    }

    public static boolean isInteractable(TileObject object) {
        return object.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation()) <= 1;
    }
}
