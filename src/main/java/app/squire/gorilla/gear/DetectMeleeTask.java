package app.squire.gorilla.gear;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.gorillas.SquireGorillaPlugin;

import java.util.Comparator;
import java.util.List;

import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.client.Static;

@TaskDescriptor(name = "Detecting Melee", priority = 25, blocking = true)
public class DetectMeleeTask extends Task {

    private final SquireGorillaPlugin plugin;

    @Override
    public boolean run() {
        final NPC nearest = NPCs.getNearest(npc -> isSame(npc.getInteracting(), Players.getLocal()));
        if (isNull(nearest)) return false;
        final NpcInfo info = this.plugin.getNpcInfo(nearest);
        if (isNull(info)) return false;
        if (isPositive(info.getRange()) && isLessThan(info.getRange(), 3)) return false;
        final List<AttackStyle> attackStyles = info.getAttackStyles();
        if (!isAtLeast(attackStyles.size(), 2) || !attackStyles.contains(AttackStyle.MELEE)) return false;
        final WorldPoint worldLocation = Players.getLocal().getWorldLocation();
        if (!nearest.getWorldArea().isInMeleeDistance(worldLocation)) return false;
        // Farthest reachable tile next to the player that is outside melee distance but still in sight of the NPC
        final WorldPoint destination = worldLocation.dx(-1).dy(-1).createWorldArea(3, 3).toWorldPointList().stream()
                .filter(worldPoint -> !nearest.getWorldArea().contains(worldPoint))
                .filter(worldPoint -> !nearest.getWorldArea().isInMeleeDistance(worldPoint))
                .filter(Reachable::isWalkable)
                .filter(worldPoint -> !Reachable.isObstacle(worldPoint))
                .filter(worldPoint -> nearest.getWorldArea().hasLineOfSightTo(Static.getClient(), worldPoint))
                .max(Comparator.comparingInt(worldPoint -> worldPoint.distanceTo(worldLocation))).orElse(null);
        if (isNull(destination)) return false;
        Movement.setDestination(destination);
        return true;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static boolean isSame(final Object o, final Object o2) {
        return o == o2;
    }

    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }

    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }

    private static boolean isPositive(final int n) {
        return n > 0;
    }

    @Inject
    public DetectMeleeTask(final SquireGorillaPlugin plugin) {
        this.plugin = plugin;
    }
}
