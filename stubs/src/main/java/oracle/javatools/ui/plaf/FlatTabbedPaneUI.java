// Stand-in for the IDE host: a flat look for tabbed panes.
package oracle.javatools.ui.plaf;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.plaf.basic.BasicTabbedPaneUI;

/**
 * Tabs without raised edges: the selected tab is underlined, one line separates the tabs from
 * the content.
 */
public class FlatTabbedPaneUI extends BasicTabbedPaneUI
{
    public FlatTabbedPaneUI()
    {
    }

    @Override
    protected void installDefaults()
    {
        super.installDefaults();
        tabInsets = new Insets(4, 10, 4, 10);
        contentBorderInsets = new Insets(1, 0, 0, 0);
    }

    @Override
    protected void paintTabBackground(Graphics g, int placement, int index, int x, int y, int w, int h,
        boolean selected)
    {
    }

    @Override
    protected void paintTabBorder(Graphics g, int placement, int index, int x, int y, int w, int h,
        boolean selected)
    {
        if (selected)
        {
            g.setColor(new Color(50, 100, 170));
            g.fillRect(x, y + h - 3, w, 3);
        }
    }

    @Override
    protected void paintFocusIndicator(Graphics g, int placement, Rectangle[] rects, int index,
        Rectangle iconRect, Rectangle textRect, boolean selected)
    {
    }

    @Override
    protected void paintContentBorder(Graphics g, int placement, int selectedIndex)
    {
        Insets in = tabPane.getInsets();
        int y = in.top + calculateTabAreaHeight(placement, runCount, maxTabHeight);
        g.setColor(Color.LIGHT_GRAY);
        g.drawLine(in.left, y, tabPane.getWidth() - in.right - 1, y);
    }
}
