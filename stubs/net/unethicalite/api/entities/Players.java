// Stand-in for the game client: finds players in the scene.
package net.unethicalite.api.entities;

import net.runelite.api.Player;
import net.unethicalite.client.Static;

public class Players {

    public static Player getLocal() {
        return Static.getClient().localPlayer;
    }
}
