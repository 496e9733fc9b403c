// Stand-in for the IDE host: makes a button a flat, icon-only tool button.
package oracle.javatools.ui.plaf;

import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;

/**
 * Turns a button into a flat icon-only button (an action's name is not shown, the tooltip is
 * its only text) that shows its outline while the mouse is over it.
 */
public final class IconicButtonUI
{
    private IconicButtonUI()
    {
    }

    public static void install(AbstractButton b)
    {
        b.setHideActionText(true);
        b.setContentAreaFilled(false);
        b.setBorderPainted(false);
        b.setMargin(new Insets(1, 1, 1, 1));
        b.addMouseListener(new MouseAdapter()
        {
            @Override
            public void mouseEntered(MouseEvent e)
            {
                b.setBorderPainted(b.isEnabled());
            }

            @Override
            public void mouseExited(MouseEvent e)
            {
                b.setBorderPainted(false);
            }
        });
    }
}
