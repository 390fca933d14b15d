// Stand-in for the game client: an NPC, with the overhead icon its composition shows (-1 for none).
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.runelite.rs.api.RSNPCComposition;

public class NPC extends Actor {
    public HeadIcon overheadIcon;

    public NPC(int id, String name, WorldPoint location, String... actions) {
        super(id, name, location, actions);
    }

    public RSNPCComposition getComposition() {
        return () -> new short[] {(short) (overheadIcon == null ? -1 : overheadIcon.ordinal())};
    }
}
