// Stand-in for the game client: an item in the inventory or the equipment.
package net.runelite.api;

import net.unethicalite.api.SceneEntity;

public class Item extends SceneEntity {
    public int slot;
    public boolean stackable;

    public Item(int id, String name, String... actions) {
        super(id, name, null, actions);
    }

    public int getSlot() {
        return slot;
    }

    public boolean isStackable() {
        return stackable;
    }

    public void interact(int identifier, int opcode, int param0, int param1) {
        log("menu " + identifier + ", " + opcode + ", " + param0 + ", " + param1);
    }
}
