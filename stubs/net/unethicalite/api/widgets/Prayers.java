// Stand-in for the game client: the active prayers.
package net.unethicalite.api.widgets;

import net.runelite.api.Client;
import net.runelite.api.Prayer;
import net.unethicalite.client.Static;

public class Prayers {

    public static boolean isEnabled(Prayer prayer) {
        return Static.getClient().prayers.contains(prayer);
    }

    public static boolean anyActive() {
        return !Static.getClient().prayers.isEmpty();
    }

    public static void disableAll() {
        Client client = Static.getClient();
        client.prayers.clear();
        client.actionLog.add("Disable all prayers");
    }
}
