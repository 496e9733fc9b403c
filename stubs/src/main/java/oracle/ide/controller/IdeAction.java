// Stand-in for the IDE host: a command the user can perform, identified by its command id.
package oracle.ide.controller;

import java.awt.event.ActionEvent;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.SwingUtilities;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.MainWindow;

/**
 * A registered action. Performing it offers it to the context's view's controller, then to the
 * registered controllers, until one handles it.
 */
public class IdeAction extends AbstractAction
{
    private static final Map<Integer, IdeAction> ACTIONS = new ConcurrentHashMap<>();
    private static final List<Controller> CONTROLLERS = new CopyOnWriteArrayList<>();

    private final int _cmdId;

    private IdeAction(int cmdId, String label, Icon icon)
    {
        super(label, icon);
        _cmdId = cmdId;
    }

    /**
     * Creates and registers the action, or returns the one already registered under the id.
     */
    public static IdeAction get(int cmdId, String label, Icon icon)
    {
        return ACTIONS.computeIfAbsent(cmdId, id -> new IdeAction(id, label, icon));
    }

    /**
     * The registered action, or null.
     */
    public static IdeAction find(int cmdId)
    {
        return ACTIONS.get(cmdId);
    }

    public static void addController(Controller controller)
    {
        CONTROLLERS.add(controller);
    }

    public int getCommandId()
    {
        return _cmdId;
    }

    public String getLabel()
    {
        return (String)getValue(NAME);
    }

    /**
     * Offers the action to the view's controller, then to the registered controllers; true when
     * one handled it. The main window then shows what the action changed on disk.
     */
    public boolean performAction(Context context)
    {
        boolean handled = false;
        Controller vc = context.getView() == null ? null : context.getView().getController();
        if (vc != null && vc.handleEvent(this, context))
            handled = true;
        for (int i = 0; !handled && i < CONTROLLERS.size(); i++)
            handled = CONTROLLERS.get(i).handleEvent(this, context);
        MainWindow w = Ide.getMainWindow();
        if (w != null)
            SwingUtilities.invokeLater(w::refresh);
        return handled;
    }

    /**
     * Lets the controllers set the action's state for the context, the view's controller first.
     */
    void update(Context context)
    {
        Controller vc = context.getView() == null ? null : context.getView().getController();
        if (vc != null && vc.update(this, context))
            return;
        for (Controller c : CONTROLLERS)
            if (c.update(this, context))
                return;
    }

    /**
     * Performs the action on the main window's context.
     */
    public void actionPerformed(ActionEvent e)
    {
        MainWindow w = Ide.getMainWindow();
        performAction(w != null ? w.getContext() : new Context());
    }
}
