// Stand-in for the game client: the overhead icons an NPC can show.
package net.runelite.api;

public enum HeadIcon {
    MELEE, RANGED, MAGIC
}
