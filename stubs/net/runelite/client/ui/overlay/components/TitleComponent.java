// Stand-in for the game client: a panel's title, centred in its colour; a null text draws nothing.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;

/**
 * Draws plain text; RuneLite draws a title through its text component, which adds a black drop
 * shadow.
 */
public class TitleComponent implements LayoutableRenderableEntity {
    private final String text;
    private final Color color;

    private TitleComponent(String text, Color color) {
        this.text = text;
        this.color = color;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public Dimension render(Graphics2D graphics, int width) {
        FontMetrics metrics = graphics.getFontMetrics();
        if (text != null) {
            Color previous = graphics.getColor();
            graphics.setColor(color);
            graphics.drawString(text, (width - metrics.stringWidth(text)) / 2, metrics.getAscent());
            graphics.setColor(previous);
        }
        return new Dimension(width, metrics.getHeight());
    }

    public static class Builder {
        private String text;
        private Color color = Color.WHITE;

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder color(Color color) {
            this.color = color;
            return this;
        }

        public TitleComponent build() {
            return new TitleComponent(text, color);
        }
    }
}
