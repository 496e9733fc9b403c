// Stand-in for the IDE host: the nodes selected in an XML model.
package oracle.bali.xml.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.w3c.dom.Attr;
import org.w3c.dom.Node;

/**
 * Setting it fires a selection-changed event (once, at the end of the enclosing transaction).
 */
public class Selection
{
    private final XmlModel _model;
    private volatile List<Node> _nodes = Collections.emptyList();

    Selection(XmlModel model)
    {
        _model = model;
    }

    public List<Node> getSelectedNodesList()
    {
        return _nodes;
    }

    public Node getFirstSelectedNode()
    {
        List<Node> n = _nodes;
        return n.isEmpty() ? null : n.get(0);
    }

    public void set(Collection<? extends Node> nodes)
    {
        _model.begin();
        try
        {
            List<Node> n = Collections.unmodifiableList(new ArrayList<Node>(nodes));
            if (!n.equals(_nodes))
            {
                _nodes = n;
                _model.selectionChanged();
            }
        }
        finally
        {
            _model.end();
        }
    }

    public void set(Node node)
    {
        set(node == null ? Collections.<Node>emptyList() : Collections.singletonList(node));
    }

    /**
     * Drops the selected nodes that are no longer in the document.
     */
    void retainAttached()
    {
        List<Node> kept = new ArrayList<>();
        for (Node n : _nodes)
        {
            Node p = n;
            while (p != null && p != _model.document())
                p = p.getNodeType() == Node.ATTRIBUTE_NODE ? ((Attr)p).getOwnerElement() : p.getParentNode();
            if (p != null)
                kept.add(n);
        }
        if (kept.size() != _nodes.size())
            set(kept);
    }
}
