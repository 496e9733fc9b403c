// Stand-in for the IDE host: what an XML model and its views share.
package oracle.bali.xml.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.bali.xml.metadata.MetadataEvaluator;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.metadata.XmlMetadataResolver;
import oracle.bali.xml.model.event.XmlModelListener;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * A model over the base model's DOM: its lock, selection, read-only flag and transactions are the
 * base model's; listeners and metadata are its own.
 */
public abstract class AbstractModel
{
    private final List<XmlModelListener> _listeners = new CopyOnWriteArrayList<>();
    private XmlMetadataResolver _resolver;

    abstract XmlModel base();

    public XmlContext getContext()
    {
        return base().context();
    }

    public Document getDocument()
    {
        return base().document();
    }

    public Selection getSelection()
    {
        return base().selection();
    }

    public boolean isReadOnly()
    {
        return base().readOnly();
    }

    public void acquireReadLock()
    {
        base().lock().readLock().lock();
    }

    public void releaseReadLock()
    {
        base().lock().readLock().unlock();
    }

    /**
     * Takes the write lock; transactions nest. The outermost endTransaction fires one event.
     */
    public void beginTransaction()
    {
        base().begin();
    }

    public void endTransaction()
    {
        base().end();
    }

    public void addModelListener(XmlModelListener l)
    {
        _listeners.add(l);
    }

    public void removeModelListener(XmlModelListener l)
    {
        _listeners.remove(l);
    }

    void fire(boolean tree, boolean structure, boolean selection, Boolean readOnly)
    {
        XmlModelEvent e = new XmlModelEvent(this, tree, structure, selection, readOnly);
        for (XmlModelListener l : _listeners)
            l.modelChanged(e);
    }

    public TreeTraversal getTreeTraversal()
    {
        return new TreeTraversal(this);
    }

    /**
     * The children of parent this model shows; all child nodes unless a view filters them.
     */
    protected List<Node> getVisibleChildren(Node parent)
    {
        List<Node> out = new ArrayList<>();
        for (Node c = parent.getFirstChild(); c != null; c = c.getNextSibling())
            out.add(c);
        return out;
    }

    public XmlKey getNodeXmlKey(Node node)
    {
        return XmlKey.forNode(node);
    }

    public synchronized XmlMetadataResolver getXmlMetadataResolver()
    {
        if (_resolver == null)
            _resolver = new XmlMetadataResolver(this, createMetadataEvaluator());
        return _resolver;
    }

    protected abstract MetadataEvaluator createMetadataEvaluator();

    /**
     * Removes the nodes (attributes from their owners) in one transaction.
     */
    public void deleteNodes(String transactionName, Collection<? extends Node> nodes, boolean x)
        throws XmlCommitException
    {
        base().delete(transactionName, nodes);
    }
}
