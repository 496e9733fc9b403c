// Stand-in for the IDE host: stacks components top to bottom.
package oracle.javatools.ui.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Stacks the visible children top to bottom, each at its preferred height and the full width.
 */
public class VerticalFlowLayout implements LayoutManager
{
    private static final int GAP = 5;

    public VerticalFlowLayout()
    {
    }

    @Override
    public void addLayoutComponent(String name, Component comp)
    {
    }

    @Override
    public void removeLayoutComponent(Component comp)
    {
    }

    @Override
    public Dimension preferredLayoutSize(Container parent)
    {
        return size(parent, false);
    }

    @Override
    public Dimension minimumLayoutSize(Container parent)
    {
        return size(parent, true);
    }

    @Override
    public void layoutContainer(Container parent)
    {
        Insets in = parent.getInsets();
        int width = parent.getWidth() - in.left - in.right;
        int y = in.top;
        for (Component c : parent.getComponents())
        {
            if (c.isVisible())
            {
                int h = c.getPreferredSize().height;
                c.setBounds(in.left, y, width, h);
                y += h + GAP;
            }
        }
    }

    private static Dimension size(Container parent, boolean minimum)
    {
        Insets in = parent.getInsets();
        int width = 0;
        int height = 0;
        for (Component c : parent.getComponents())
        {
            if (c.isVisible())
            {
                Dimension d = minimum ? c.getMinimumSize() : c.getPreferredSize();
                width = Math.max(width, d.width);
                height += (height > 0 ? GAP : 0) + d.height;
            }
        }
        return new Dimension(width + in.left + in.right, height + in.top + in.bottom);
    }
}
