// Stand-in for the game client: a player or NPC, with its size, animation and whom it interacts with.
package net.runelite.api;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.SceneEntity;

public abstract class Actor extends SceneEntity {
    public int size = 1;
    public int animation = -1;
    public Actor interacting;

    protected Actor(int id, String name, WorldPoint location, String... actions) {
        super(id, name, location, actions);
    }

    public Actor getInteracting() {
        return interacting;
    }

    public int getAnimation() {
        return animation;
    }

    public WorldArea getWorldArea() {
        return location.createWorldArea(size, size);
    }
}
