// Stand-in for the IDE host: draws an underline under text.
package oracle.javatools.editor.highlight;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Draws an underline under a run of text.
 */
public interface UnderlinePainter
{
    /**
     * Underlines width pixels from x, for a line whose top is yTop and baseline yBaseline.
     */
    void paintUnderline(Graphics g, Color color, int x, int width, int yTop, int yBaseline, int descent);
}
