// Stand-in for the game client: an NPC's composition, with its overhead icons.
package net.runelite.rs.api;

public interface RSNPCComposition {
    short[] getRsOverheadIcons();
}
