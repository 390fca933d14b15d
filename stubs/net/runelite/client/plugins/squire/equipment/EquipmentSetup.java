// Stand-in for the game client: the item ids of an equipment setup.
package net.runelite.client.plugins.squire.equipment;

public class EquipmentSetup {
    private final int[] ids;

    public EquipmentSetup(int... ids) {
        this.ids = ids;
    }

    public int[] getIds() {
        return ids;
    }
}
