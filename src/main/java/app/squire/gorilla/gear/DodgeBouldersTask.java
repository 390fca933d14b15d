package app.squire.gorilla.gear;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Projectile;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.commons.Rand;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.Projectiles;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.client.Static;

@TaskDescriptor(name = "Dodging boulders", priority = 50, blocking = true)
public class DodgeBouldersTask extends Task {

    @Override
    public boolean run() {
        final List<Projectile> boulders = Projectiles.getAll(856);
        if (boulders.isEmpty()) {
            return false;
        }
        // Tiles the boulders are going to land on
        final List<WorldPoint> landingTiles = new ArrayList<>();
        for (Projectile projectile : boulders) {
            final LocalPoint target = projectile.getTarget();
            if (isNull(target)) {
                continue;
            }
            landingTiles.add(WorldPoint.fromLocal(Static.getClient(), target));
        }
        final Player local = Players.getLocal();
        if (!landingTiles.contains(local.getWorldLocation())) {
            return false;
        }
        final NPC nearest = NPCs.getNearest(npc -> isSame(npc.getInteracting(), Players.getLocal()));
        final List<WorldPoint> safeTiles;
        if (isNotNull(nearest)) {
            safeTiles = nearest.getWorldArea().toWorldPointList().stream()
                    .flatMap(worldPoint -> worldPoint.dx(-1).dy(-1).createWorldArea(3, 3).toWorldPointList().stream())
                    .filter(worldPoint -> !nearest.getWorldArea().contains(worldPoint))
                    .filter(worldPoint -> !landingTiles.contains(worldPoint))
                    .filter(worldPoint -> nearest.getWorldArea().isInMeleeDistance(worldPoint))
                    .filter(Reachable::isWalkable)
                    .collect(Collectors.toList());
        } else {
            safeTiles = local.getWorldLocation().dx(-1).dy(-1).createWorldArea(3, 3).toWorldPointList().stream()
                    .filter(worldPoint -> !landingTiles.contains(worldPoint))
                    .filter(Reachable::isWalkable)
                    .collect(Collectors.toList());
        }
        if (safeTiles.isEmpty()) {
            return false;
        }
        Movement.setDestination(safeTiles.get(Rand.nextInt(0, safeTiles.size())));
        return true;
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    private static boolean isSame(final Object o, final Object o2) {
        return o == o2;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }
}
