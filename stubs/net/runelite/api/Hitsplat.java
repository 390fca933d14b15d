// Stand-in for the game client: a hitsplat and the damage it shows.
package net.runelite.api;

public class Hitsplat {
    private final int amount;

    public Hitsplat(int amount) {
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }
}
