// Stand-in for the game client: the NPC ids the plug-in knows.
package net.runelite.api;

public final class NpcID {
    public static final int DEMONIC_GORILLA = 7144;
    public static final int DEMONIC_GORILLA_7149 = 7149;
}
