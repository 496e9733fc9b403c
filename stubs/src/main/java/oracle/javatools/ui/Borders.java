// Stand-in for the IDE host: error and warning marks around fields.
package oracle.javatools.ui;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.border.Border;

/**
 * Puts a red (error) or orange (warning) line around a component's own border and restores the
 * original one; marks replace each other and never stack.
 */
public final class Borders
{
    private static final String ORIGINAL = "Borders.original";

    private Borders()
    {
    }

    public static void attachErrorBorder(JComponent c)
    {
        attach(c, Color.RED);
    }

    public static void attachWarningBorder(JComponent c)
    {
        attach(c, new Color(230, 150, 0));
    }

    public static void restoreBorder(JComponent c)
    {
        Border[] original = (Border[])c.getClientProperty(ORIGINAL);
        if (original != null)
        {
            c.putClientProperty(ORIGINAL, null);
            c.setBorder(original[0]);
        }
    }

    private static void attach(JComponent c, Color color)
    {
        Border[] original = (Border[])c.getClientProperty(ORIGINAL);
        if (original == null)
        {
            original = new Border[] { c.getBorder() };
            c.putClientProperty(ORIGINAL, original);
        }
        c.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(color), original[0]));
    }
}
