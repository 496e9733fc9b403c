// Stand-in for the IDE host: a row (or column) of buttons.
package oracle.bali.ewt.button;

import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Lays out the buttons added to it in a row (aligned left, centre or right) or in a column.
 */
public class ButtonBar extends JPanel
{
    private int _orientation = SwingConstants.HORIZONTAL;
    private int _alignment = SwingConstants.RIGHT;

    public ButtonBar()
    {
        setOpaque(false);
        relayout();
    }

    public void setOrientation(int orientation)
    {
        _orientation = orientation;
        relayout();
    }

    /**
     * SwingConstants.LEFT, CENTER or RIGHT.
     */
    public void setAlignment(int alignment)
    {
        _alignment = alignment;
        relayout();
    }

    private void relayout()
    {
        if (_orientation == SwingConstants.VERTICAL)
        {
            setLayout(new GridLayout(0, 1, 0, 5));
        }
        else
        {
            int align = _alignment == SwingConstants.LEFT ? FlowLayout.LEFT
                : _alignment == SwingConstants.CENTER ? FlowLayout.CENTER : FlowLayout.RIGHT;
            setLayout(new FlowLayout(align, 5, 0));
        }
        revalidate();
    }
}
