// Stand-in for the game client: an item lying on a tile.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.SceneEntity;

public class TileItem extends SceneEntity {
    public boolean stackable;

    public TileItem(int id, String name, WorldPoint location, String... actions) {
        super(id, name, location, actions);
    }

    public boolean isStackable() {
        return stackable;
    }
}
