// Stand-in for the game client: finds projectiles in flight.
package net.unethicalite.api.entities;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.runelite.api.Projectile;
import net.unethicalite.client.Static;

public class Projectiles {

    public static List<Projectile> getAll(int... ids) {
        return Static.getClient().projectiles.stream()
                .filter(projectile -> IntStream.of(ids).anyMatch(id -> id == projectile.id))
                .collect(Collectors.toList());
    }
}
