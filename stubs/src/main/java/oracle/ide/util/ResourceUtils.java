// Stand-in for the IDE host: applies texts with '&' mnemonic markers to widgets.
package oracle.ide.util;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

/**
 * "&Browse..." shows as "Browse..." with B as its mnemonic.
 */
public final class ResourceUtils
{
    private ResourceUtils()
    {
    }

    public static void resButton(AbstractButton button, String text)
    {
        int i = marker(text);
        button.setText(strip(text, i));
        if (i >= 0)
        {
            button.setMnemonic(text.charAt(i + 1));
            button.setDisplayedMnemonicIndex(i);
        }
    }

    public static void resLabel(JLabel label, Component labelFor, String text)
    {
        int i = marker(text);
        label.setText(strip(text, i));
        label.setLabelFor(labelFor);
        if (i >= 0)
        {
            label.setDisplayedMnemonic(text.charAt(i + 1));
            label.setDisplayedMnemonicIndex(i);
        }
    }

    private static int marker(String text)
    {
        int i = text == null ? -1 : text.indexOf('&');
        return i >= 0 && i + 1 < text.length() ? i : -1;
    }

    private static String strip(String text, int i)
    {
        return i < 0 ? text : text.substring(0, i) + text.substring(i + 1);
    }
}
