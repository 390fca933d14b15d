// Stand-in for the game client: whether the bank is open.
package net.unethicalite.api.items;

import net.unethicalite.client.Static;

public class Bank {

    public static boolean isOpen() {
        return Static.getClient().bankOpen;
    }
}
