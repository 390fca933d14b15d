// Stand-in for the game client: a projectile in flight and the tile it lands on.
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;

public class Projectile {
    public final int id;
    private final LocalPoint target;

    public Projectile(int id, LocalPoint target) {
        this.id = id;
        this.target = target;
    }

    public LocalPoint getTarget() {
        return target;
    }
}
