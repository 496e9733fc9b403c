// Stand-in for the IDE host: walks the nodes a model or view shows.
package oracle.bali.xml.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.w3c.dom.Node;

public class TreeTraversal
{
    private final AbstractModel _model;

    TreeTraversal(AbstractModel model)
    {
        _model = model;
    }

    public List<Node> getChildren(Node parent)
    {
        return parent == null ? Collections.<Node>emptyList() : _model.getVisibleChildren(parent);
    }

    /**
     * The first child the model shows (for the document: the view's root node), or null.
     */
    public Node getFirstChild(Node parent)
    {
        List<Node> c = getChildren(parent);
        return c.isEmpty() ? null : c.get(0);
    }

    /**
     * root and every node the model shows below it, in document order; empty for null.
     */
    public Iterable<Node> allNodes(Node root)
    {
        List<Node> out = new ArrayList<>();
        if (root != null)
            add(root, out);
        return out;
    }

    private void add(Node n, List<Node> out)
    {
        out.add(n);
        for (Node c : getChildren(n))
            add(c, out);
    }
}
