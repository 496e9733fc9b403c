// Stand-in for the IDE host: what a command or view acts on.
package oracle.ide;

import java.util.EventObject;

import oracle.ide.model.Element;
import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.view.View;

/**
 * The current node, selection, view, event, project and workspace.
 */
public class Context
{
    private Node _node;
    private Element[] _selection;
    private View _view;
    private EventObject _event;
    private Project _project;
    private Workspace _workspace;

    public Context()
    {
    }

    /**
     * A copy of another context (an empty one for null).
     */
    public Context(Context c)
    {
        if (c != null)
        {
            _node = c._node;
            _selection = c._selection;
            _view = c._view;
            _event = c._event;
            _project = c._project;
            _workspace = c._workspace;
        }
    }

    public Node getNode()
    {
        return _node;
    }

    public void setNode(Node node)
    {
        _node = node;
    }

    public Element[] getSelection()
    {
        return _selection;
    }

    public void setSelection(Element[] selection)
    {
        _selection = selection;
    }

    public View getView()
    {
        return _view;
    }

    public void setView(View view)
    {
        _view = view;
    }

    public EventObject getEvent()
    {
        return _event;
    }

    public void setEvent(EventObject event)
    {
        _event = event;
    }

    public Project getProject()
    {
        return _project;
    }

    public void setProject(Project project)
    {
        _project = project;
    }

    public Workspace getWorkspace()
    {
        return _workspace;
    }

    public void setWorkspace(Workspace workspace)
    {
        _workspace = workspace;
    }
}
