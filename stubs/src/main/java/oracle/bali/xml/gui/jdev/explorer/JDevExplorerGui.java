// Stand-in for the IDE host: a tree of the nodes an XML view shows.
package oracle.bali.xml.gui.jdev.explorer;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import oracle.bali.xml.gui.XmlGui;
import oracle.bali.xml.gui.swing.ComponentXmlGui;
import oracle.bali.xml.gui.swing.explorer.XmlTreeCellRenderer;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlModelEvent;
import oracle.bali.xml.model.XmlView;
import oracle.bali.xml.model.task.NonDomMutationTransactionTask;

import org.w3c.dom.Node;

/**
 * The tree's root is the view's first node (hidden or not as the caller sets the tree); it is
 * rebuilt, keeping expanded rows, when the DOM changes. Selecting rows selects the nodes.
 */
public class JDevExplorerGui extends XmlGui implements ComponentXmlGui<JTree>
{
    private final NodeTreeModel _model = new NodeTreeModel();
    private final JTree _tree = new JTree(_model);
    private boolean _reloading;

    public JDevExplorerGui(XmlView view)
    {
        super(view);
        _model.reload();
        _tree.setCellRenderer(createTreeCellRenderer(_tree));
        ToolTipManager.sharedInstance().registerComponent(_tree);
        _tree.addTreeSelectionListener(e ->
        {
            if (_reloading)
                return;
            final List<Node> nodes = new ArrayList<>();
            TreePath[] paths = _tree.getSelectionPaths();
            for (int i = 0; paths != null && i < paths.length; i++)
                nodes.add((Node)paths[i].getLastPathComponent());
            new NonDomMutationTransactionTask()
            {
                protected void performTask(AbstractModel model)
                {
                    model.getSelection().set(nodes);
                }
            }.run(getView());
        });
    }

    public JTree getComponent()
    {
        return _tree;
    }

    protected TreeCellRenderer createTreeCellRenderer(JTree tree)
    {
        return new XmlTreeCellRenderer(this, new DefaultTreeCellRenderer());
    }

    /**
     * Whether the tree adds a folder of the document's errors; this host's tree has none.
     */
    protected boolean showErrorsFolder()
    {
        return false;
    }

    @Override
    protected void handleModelChangeEvent(XmlModelEvent event)
    {
        if (!event.isDomTreeChanged())
            return;
        Object oldRoot = _model.getRoot();
        List<TreePath> expanded = new ArrayList<>();
        Enumeration<TreePath> e = _tree.getExpandedDescendants(new TreePath(oldRoot));
        while (e != null && e.hasMoreElements())
            expanded.add(e.nextElement());
        _reloading = true;
        try
        {
            _model.reload();
            for (TreePath p : expanded)
            {
                if (p.getPathComponent(0) == _model.getRoot() && _model.contains(p))
                    _tree.expandPath(p);
            }
        }
        finally
        {
            _reloading = false;
        }
    }

    /**
     * The view's nodes; children are read once per reload, under the view's read lock.
     */
    private final class NodeTreeModel implements TreeModel
    {
        private final List<TreeModelListener> _listeners = new ArrayList<>();
        private final Map<Node, List<Node>> _children = new HashMap<>();
        private Node _root;

        void reload()
        {
            getView().acquireReadLock();
            try
            {
                _children.clear();
                Node first = getView().getTreeTraversal().getFirstChild(getView().getDocument());
                _root = first != null ? first : getView().getDocument();
            }
            finally
            {
                getView().releaseReadLock();
            }
            TreeModelEvent ev = new TreeModelEvent(this, new Object[] { _root });
            for (TreeModelListener l : new ArrayList<>(_listeners))
                l.treeStructureChanged(ev);
        }

        boolean contains(TreePath p)
        {
            for (int i = 1; i < p.getPathCount(); i++)
            {
                if (!children(p.getPathComponent(i - 1)).contains(p.getPathComponent(i)))
                    return false;
            }
            return true;
        }

        private List<Node> children(Object parent)
        {
            List<Node> c = _children.get(parent);
            if (c == null)
            {
                getView().acquireReadLock();
                try
                {
                    c = getView().getTreeTraversal().getChildren((Node)parent);
                }
                finally
                {
                    getView().releaseReadLock();
                }
                _children.put((Node)parent, c);
            }
            return c;
        }

        public Object getRoot()
        {
            return _root;
        }

        public Object getChild(Object parent, int index)
        {
            return children(parent).get(index);
        }

        public int getChildCount(Object parent)
        {
            return children(parent).size();
        }

        public boolean isLeaf(Object node)
        {
            return children(node).isEmpty();
        }

        public void valueForPathChanged(TreePath path, Object newValue)
        {
        }

        public int getIndexOfChild(Object parent, Object child)
        {
            return children(parent).indexOf(child);
        }

        public void addTreeModelListener(TreeModelListener l)
        {
            _listeners.add(l);
        }

        public void removeTreeModelListener(TreeModelListener l)
        {
            _listeners.remove(l);
        }
    }
}
