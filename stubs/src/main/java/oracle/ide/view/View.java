// Stand-in for the IDE host: a view shown in the main window.
package oracle.ide.view;

import java.awt.Component;

import oracle.ide.Context;
import oracle.ide.controller.Controller;
import oracle.ide.help.HelpInfo;

/**
 * A view: a GUI component with the context it shows.
 */
public abstract class View
{
    private Context _context;

    public Context getContext()
    {
        return _context;
    }

    public void setContext(Context context)
    {
        _context = context;
    }

    public abstract Component getGUI();

    /**
     * The controller actions are offered to first while this view is the context's view.
     */
    public Controller getController()
    {
        return null;
    }

    public HelpInfo getHelpInfo()
    {
        return null;
    }
}
