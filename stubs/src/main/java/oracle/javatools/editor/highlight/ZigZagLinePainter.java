// Stand-in for the IDE host: a zig-zag (squiggly) underline.
package oracle.javatools.editor.highlight;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Draws a zig-zag line of the given height (and as wide per stroke) just below the baseline,
 * gap pixels under it.
 */
public class ZigZagLinePainter implements UnderlinePainter
{
    private final int _height;
    private final int _gap;

    public ZigZagLinePainter(int height, int gap)
    {
        _height = Math.max(1, height);
        _gap = gap;
    }

    @Override
    public void paintUnderline(Graphics g, Color color, int x, int width, int yTop, int yBaseline, int descent)
    {
        int n = width / _height + 1;
        int[] xs = new int[n + 1];
        int[] ys = new int[n + 1];
        int y = yBaseline + _gap;
        for (int i = 0; i <= n; i++)
        {
            xs[i] = x + Math.min(i * _height, width);
            ys[i] = i % 2 == 0 ? y + _height : y;
        }
        Color old = g.getColor();
        g.setColor(color);
        g.drawPolyline(xs, ys, n + 1);
        g.setColor(old);
    }
}
