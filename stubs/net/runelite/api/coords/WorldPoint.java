// Stand-in for the game client: a tile of the world.
package net.runelite.api.coords;

import net.runelite.api.Client;

/**
 * fromLocal adds no scene base, unlike RuneLite, which adds the client's base x and y.
 */
public record WorldPoint(int x, int y, int plane) {

    public WorldPoint dx(int dx) {
        return new WorldPoint(x + dx, y, plane);
    }

    public WorldPoint dy(int dy) {
        return new WorldPoint(x, y + dy, plane);
    }

    public int distanceTo(WorldPoint other) {
        if (other.plane != plane) {
            return Integer.MAX_VALUE;
        }
        return Math.max(Math.abs(other.x - x), Math.abs(other.y - y));
    }

    public WorldArea createWorldArea(int width, int height) {
        return new WorldArea(x, y, width, height, plane);
    }

    public static WorldPoint fromLocal(Client client, LocalPoint local) {
        return new WorldPoint(local.x() >> 7, local.y() >> 7, client.localPlayer.getWorldLocation().plane);
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ", " + plane + ")";
    }
}
