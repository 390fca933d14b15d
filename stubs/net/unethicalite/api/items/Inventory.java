// Stand-in for the game client: queries the inventory's 28 slots.
package net.unethicalite.api.items;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Inventory {

    public static Item getFirst(int... ids) {
        return getFirst(byId(ids));
    }

    public static Item getFirst(Predicate<Item> filter) {
        return Static.getClient().inventory.stream().filter(filter).findFirst().orElse(null);
    }

    public static List<Item> getAll(int... ids) {
        return Static.getClient().inventory.stream().filter(byId(ids)).collect(Collectors.toList());
    }

    public static boolean contains(int... ids) {
        return contains(byId(ids));
    }

    public static boolean contains(Predicate<Item> filter) {
        return getFirst(filter) != null;
    }

    public static int getCount(int... ids) {
        return getAll(ids).size();
    }

    public static int getFreeSlots() {
        return 28 - Static.getClient().inventory.size();
    }

    public static boolean isFull() {
        return getFreeSlots() <= 0;
    }

    private static Predicate<Item> byId(int... ids) {
        return item -> IntStream.of(ids).anyMatch(id -> id == item.getId());
    }
}
