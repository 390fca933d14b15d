// Stand-in for the game client: a click on a widget; a prayer's widget toggles that prayer.
package net.unethicalite.api.packets;

import java.util.Set;

import net.runelite.api.Prayer;
import net.runelite.api.widgets.Widget;
import net.unethicalite.client.Static;

public class WidgetPackets {

    public static void widgetFirstOption(Widget widget) {
        Set<Prayer> prayers = Static.getClient().prayers;
        for (Prayer prayer : Prayer.values()) {
            if (prayer.getWidgetInfo() == widget.info && !prayers.remove(prayer)) {
                prayers.add(prayer);
            }
        }
        Static.getClient().actionLog.add("Widget " + widget.info + ": first option");
    }
}
