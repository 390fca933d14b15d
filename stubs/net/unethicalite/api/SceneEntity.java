// Stand-in for the game client: a thing in the scene with an id, a name, a tile and menu actions; an action only logs what it asked for.
package net.unethicalite.api;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

/**
 * Unethicalite's SceneEntity is an interface implemented by the client's entities; here it is an
 * abstract class with public, settable fields.
 */
public abstract class SceneEntity {
    public int id;
    public String name;
    public WorldPoint location;
    public String[] actions;

    protected SceneEntity(int id, String name, WorldPoint location, String... actions) {
        this.id = id;
        this.name = name;
        this.location = location;
        this.actions = actions;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public WorldPoint getWorldLocation() {
        return location;
    }

    public boolean hasAction(String... names) {
        List<String> given = Arrays.asList(names);
        return hasAction(given::contains);
    }

    public boolean hasAction(Predicate<String> filter) {
        return Arrays.stream(actions).anyMatch(action -> action != null && filter.test(action));
    }

    public void interact(String action) {
        log(action);
    }

    public void interact(Predicate<String> filter) {
        log(Arrays.stream(actions).filter(action -> action != null && filter.test(action)).findFirst().orElse(null));
    }

    protected void log(String what) {
        Static.getClient().actionLog.add(getClass().getSimpleName() + " " + name + ": " + what);
    }

    public static <T extends SceneEntity> T nearest(List<T> entities, Predicate<? super T> filter) {
        WorldPoint from = Players.getLocal().getWorldLocation();
        return entities.stream().filter(filter)
                .min(Comparator.comparingInt(entity -> entity.location.distanceTo(from))).orElse(null);
    }
}
