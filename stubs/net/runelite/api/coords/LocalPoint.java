// Stand-in for the game client: a point in the loaded scene, 128 units a tile, the scene's corner at the world's.
package net.runelite.api.coords;

public record LocalPoint(int x, int y) {

    public static LocalPoint fromWorld(WorldPoint point) {
        return new LocalPoint(point.x() << 7, point.y() << 7);
    }
}
