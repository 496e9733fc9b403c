// Stand-in for the IDE host: a view of the subtree rooted at the node of a key, filtered.
package oracle.bali.xml.model.view;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.XmlView;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.traversal.NodeFilter;

/**
 * The document shows one child, the first element with the root key; below it, each node is
 * shown (1), hidden with its subtree (2) or hidden with its children shown in its place (3).
 */
public abstract class KeyRootedSubtreeFilteredView extends XmlView
{
    private final XmlKey _rootKey;

    protected KeyRootedSubtreeFilteredView(XmlKey rootKey)
    {
        _rootKey = rootKey;
    }

    /**
     * 1 accept, 2 reject node and subtree, 3 skip node but keep its children
     * (org.w3c.dom.traversal.NodeFilter codes).
     */
    protected abstract short acceptNodeInSubtree(Node node);

    @Override
    protected List<Node> getVisibleChildren(Node parent)
    {
        if (parent.getNodeType() == Node.DOCUMENT_NODE)
        {
            Node root = findRoot((Document)parent);
            return root == null ? Collections.<Node>emptyList() : Collections.singletonList(root);
        }
        List<Node> out = new ArrayList<>();
        for (Node c = parent.getFirstChild(); c != null; c = c.getNextSibling())
        {
            short code = acceptNodeInSubtree(c);
            if (code == NodeFilter.FILTER_ACCEPT)
                out.add(c);
            else if (code == NodeFilter.FILTER_SKIP)
                out.addAll(getVisibleChildren(c));
        }
        return out;
    }

    private Node findRoot(Document doc)
    {
        NodeList l = doc.getElementsByTagNameNS(_rootKey.getNamespace(), _rootKey.getLocalName());
        for (int i = 0; i < l.getLength(); i++)
        {
            if (_rootKey.equals(getNodeXmlKey(l.item(i))))
                return l.item(i);
        }
        return null;
    }
}
