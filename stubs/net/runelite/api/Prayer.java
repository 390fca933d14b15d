// Stand-in for the game client: the prayers the plug-in turns on and off, each behind its widget.
package net.runelite.api;

import net.runelite.api.widgets.WidgetInfo;

public enum Prayer {
    PROTECT_ITEM, ULTIMATE_STRENGTH, EAGLE_EYE, PROTECT_FROM_MAGIC, PROTECT_FROM_MISSILES, PROTECT_FROM_MELEE,
    CHIVALRY, PIETY, RIGOUR;

    public WidgetInfo getWidgetInfo() {
        return WidgetInfo.valueOf("PRAYER_" + name());
    }
}
