// Stand-in for the game client: finds NPCs in the scene.
package net.unethicalite.api.entities;

import java.util.function.Predicate;

import net.runelite.api.NPC;
import net.unethicalite.api.SceneEntity;
import net.unethicalite.client.Static;

public class NPCs {

    public static NPC getNearest(Predicate<NPC> filter) {
        return SceneEntity.nearest(Static.getClient().npcs, filter);
    }
}
