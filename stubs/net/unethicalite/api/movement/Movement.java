// Stand-in for the game client: running and walking; walking only logs where to.
package net.unethicalite.api.movement;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Movement {

    public static boolean isRunEnabled() {
        return Static.getClient().runEnabled;
    }

    public static int getRunEnergy() {
        return Static.getClient().runEnergy;
    }

    public static void toggleRun() {
        Client client = Static.getClient();
        client.runEnabled = !client.runEnabled;
        client.actionLog.add("Toggle run");
    }

    /**
     * Only logs the destination and does not move the player, unlike the game client, where
     * walking starts movement.
     */
    public static void walkTo(WorldPoint destination) {
        Static.getClient().actionLog.add("Walk to " + destination);
    }

    public static void setDestination(WorldPoint destination) {
        Static.getClient().actionLog.add("Set destination " + destination);
    }
}
