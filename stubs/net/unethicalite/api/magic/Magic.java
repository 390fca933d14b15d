// Stand-in for the game client: casting only logs the spell.
package net.unethicalite.api.magic;

import net.unethicalite.client.Static;

public class Magic {

    public static void cast(Spell spell) {
        // Only logs the spell. The client casts it.
        Static.getClient().actionLog.add("Cast " + spell);
    }
}
