// Stand-in for the game client: a line of a panel, a text on the left and one on the right; a null text draws nothing.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;

/**
 * Draws in the current colour, unwrapped; RuneLite's LineComponent has left and right colours and
 * wraps text wider than the line.
 */
public class LineComponent implements LayoutableRenderableEntity {
    private final String left;
    private final String right;

    private LineComponent(String left, String right) {
        this.left = left;
        this.right = right;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public Dimension render(Graphics2D graphics, int width) {
        FontMetrics metrics = graphics.getFontMetrics();
        if (left != null) {
            graphics.drawString(left, 0, metrics.getAscent());
        }
        if (right != null) {
            graphics.drawString(right, width - metrics.stringWidth(right), metrics.getAscent());
        }
        return new Dimension(width, metrics.getHeight());
    }

    public static class Builder {
        private String left;
        private String right;

        public Builder left(String left) {
            this.left = left;
            return this;
        }

        public Builder right(String right) {
            this.right = right;
            return this;
        }

        public LineComponent build() {
            return new LineComponent(left, right);
        }
    }
}
