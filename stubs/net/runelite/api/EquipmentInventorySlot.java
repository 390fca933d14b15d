// Stand-in for the game client: the equipment slots the plug-in reads.
package net.runelite.api;

public enum EquipmentInventorySlot {
    WEAPON, SHIELD
}
