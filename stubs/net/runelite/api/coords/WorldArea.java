// Stand-in for the game client: a rectangle of tiles, such as the tiles an actor stands on.
package net.runelite.api.coords;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Client;

public record WorldArea(int x, int y, int width, int height, int plane) {

    public boolean contains(WorldPoint point) {
        return point.plane() == plane && point.x() >= x && point.x() < x + width
                && point.y() >= y && point.y() < y + height;
    }

    // A tile orthogonally next to the area's edge, outside it
    public boolean isInMeleeDistance(WorldPoint point) {
        if (point.plane() != plane || contains(point)) {
            return false;
        }
        boolean besideX = point.x() >= x && point.x() < x + width;
        boolean besideY = point.y() >= y && point.y() < y + height;
        return besideX && (point.y() == y - 1 || point.y() == y + height)
                || besideY && (point.x() == x - 1 || point.x() == x + width);
    }

    public List<WorldPoint> toWorldPointList() {
        List<WorldPoint> points = new ArrayList<>();
        for (int dx = 0; dx < width; dx++) {
            for (int dy = 0; dy < height; dy++) {
                points.add(new WorldPoint(x + dx, y + dy, plane));
            }
        }
        return points;
    }

    public boolean hasLineOfSightTo(Client client, WorldPoint point) {
        return !client.blocked.contains(point);
    }
}
