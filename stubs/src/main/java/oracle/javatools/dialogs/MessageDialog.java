// Stand-in for the IDE host: message dialogs.
package oracle.javatools.dialogs;

import java.awt.Component;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;

/**
 * Message dialogs.
 */
public final class MessageDialog
{
    private static final Map<String, Boolean> REMEMBERED = new ConcurrentHashMap<>();

    private MessageDialog()
    {
    }

    /**
     * Asks a yes/no question; true for yes. When the user ticks "Don't ask again" the answer is
     * kept under the key (for this session) and returned from then on without asking. The last
     * argument, a help topic id, is not used by the stand-in.
     */
    public static boolean optionalConfirm(String key, Component parent, String message, String title,
        String helpTopic)
    {
        Boolean remembered = REMEMBERED.get(key);
        if (remembered != null)
        {
            return remembered;
        }
        JCheckBox dontAsk = new JCheckBox("Don't ask again");
        boolean yes = JOptionPane.showConfirmDialog(parent, new Object[] { message, dontAsk }, title,
            JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION;
        if (dontAsk.isSelected())
        {
            REMEMBERED.put(key, yes);
        }
        return yes;
    }
}
