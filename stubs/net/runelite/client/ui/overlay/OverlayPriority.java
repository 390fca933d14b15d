// Stand-in for the game client: which overlay is drawn first.
package net.runelite.client.ui.overlay;

public enum OverlayPriority {
    LOW
}
