// Stand-in for the IDE host: small host-wide helpers.
package oracle.ide.util;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Window;

import oracle.ide.Ide;

public final class IdeUtil
{
    private IdeUtil()
    {
    }

    /**
     * The owner for a new modal dialog: the active window, else the main window.
     */
    public static Component modalDialogOwner()
    {
        Window w = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
        return w != null ? w : Ide.getMainWindow();
    }
}
