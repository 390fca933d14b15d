// Stand-in for the game client: the tiles between two corners, both in it.
package net.unethicalite.api.coords;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.SceneEntity;

public record RectangularArea(int minX, int minY, int maxX, int maxY, int plane) {

    public boolean contains(WorldPoint point) {
        return point.plane() == plane && point.x() >= minX && point.x() <= maxX
                && point.y() >= minY && point.y() <= maxY;
    }

    public boolean contains(SceneEntity entity) {
        return contains(entity.getWorldLocation());
    }

    public WorldPoint getCenter() {
        return new WorldPoint((minX + maxX) / 2, (minY + maxY) / 2, plane);
    }
}
