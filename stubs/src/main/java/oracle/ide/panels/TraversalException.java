// Stand-in for the IDE host: a page refusing to be left.
package oracle.ide.panels;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Thrown by onExit to keep the page showing; a null message means the page already told the user.
 */
public class TraversalException extends Exception
{
    public TraversalException(String message)
    {
        super(message);
    }

    public void showMessageDialog(Component parent)
    {
        if (getMessage() != null)
            JOptionPane.showMessageDialog(parent, getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
    }
}
