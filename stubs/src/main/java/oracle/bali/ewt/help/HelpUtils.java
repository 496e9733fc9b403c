// Stand-in for the IDE host: help topic ids kept on components.
package oracle.bali.ewt.help;

import java.awt.Component;

import javax.swing.JComponent;

/**
 * Keeps a help topic id on a component, as a client property.
 */
public final class HelpUtils
{
    private static final String KEY = "HelpUtils.helpID";

    private HelpUtils()
    {
    }

    public static void setHelpID(Component c, String helpId)
    {
        if (c instanceof JComponent)
        {
            ((JComponent)c).putClientProperty(KEY, helpId);
        }
    }

    /**
     * The id set on this component, or null.
     */
    public static String getHelpID(Component c)
    {
        return c instanceof JComponent ? (String)((JComponent)c).getClientProperty(KEY) : null;
    }
}
