// Stand-in for the game client: finds objects in the scene.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.List;

import net.runelite.api.TileObject;
import net.unethicalite.api.SceneEntity;
import net.unethicalite.client.Static;

public class TileObjects {

    public static TileObject getNearest(String... names) {
        List<String> given = Arrays.asList(names);
        return SceneEntity.nearest(Static.getClient().tileObjects, object -> given.contains(object.getName()));
    }
}
