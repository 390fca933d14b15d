// Stand-in for the game client: a widget on the screen.
package net.runelite.api.widgets;

public class Widget {
    public final WidgetInfo info;

    public Widget(WidgetInfo info) {
        this.info = info;
    }
}
