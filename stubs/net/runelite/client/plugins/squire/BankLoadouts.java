// Stand-in for the game client: withdraws a bank loadout; here it only logs the request and reports it done.
package net.runelite.client.plugins.squire;

import java.util.concurrent.CompletableFuture;

import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.client.Static;

public class BankLoadouts {

    public static CompletableFuture<Boolean> withdraw(BankLoadout loadout, boolean option) {
        Static.getClient().actionLog.add("Withdraw loadout " + loadout.getName());
        return CompletableFuture.completedFuture(true);
    }
}
