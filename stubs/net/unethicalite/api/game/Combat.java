// Stand-in for the game client: health from Hitpoints, and the special attack.
package net.unethicalite.api.game;

import net.runelite.api.Skill;
import net.unethicalite.client.Static;

public class Combat {

    public static int getCurrentHealth() {
        return Skills.getBoostedLevel(Skill.HITPOINTS);
    }

    public static int getMissingHealth() {
        return Skills.getLevel(Skill.HITPOINTS) - getCurrentHealth();
    }

    public static int getSpecEnergy() {
        return Static.getClient().specEnergy;
    }

    public static void toggleSpec() {
        // Only logs. The client toggles the special attack.
        Static.getClient().actionLog.add("Toggle special attack");
    }
}
