// Stand-in for the game client: item prices; an item with no price is worth nothing.
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public class Prices {

    public static int getItemPrice(int id) {
        return Static.getClient().prices.getOrDefault(id, 0);
    }
}
