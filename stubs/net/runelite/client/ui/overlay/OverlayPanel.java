// Stand-in for the game client: an overlay drawn as a panel whose children are filled anew for each frame.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;

import net.runelite.client.ui.overlay.components.PanelComponent;

public abstract class OverlayPanel {
    protected final PanelComponent panelComponent = new PanelComponent();

    // The stand-in doesn't lay overlays out on a screen: position and priority are taken and not kept
    public void setPosition(OverlayPosition position) {
    }

    public void setPriority(OverlayPriority priority) {
    }

    public Dimension render(Graphics2D graphics) {
        Dimension size = panelComponent.render(graphics);
        panelComponent.getChildren().clear();
        return size;
    }
}
