package oracle.jdeveloper.extensiondt.builder;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * A builder's failure. The key, when not null, is the name of the component holding the wrong
 * value.
 */
public class BuilderException extends Exception
{
    private final String _key;

    public BuilderException(String key, String message, Throwable cause)
    {
        super(message, cause);
        _key = key;
    }

    /**
     * The name of the component to focus, or null.
     */
    public String getKey()
    {
        return _key;
    }

    /**
     * Shows the message, and the cause if there is one, in a modal error dialog.
     */
    public void showMessageDialog(Component parent, String title)
    {
        String text = getMessage();
        if (getCause() != null)
        {
            text = text + "\n" + getCause();
        }
        JOptionPane.showMessageDialog(parent, text, title, JOptionPane.ERROR_MESSAGE);
    }
}
