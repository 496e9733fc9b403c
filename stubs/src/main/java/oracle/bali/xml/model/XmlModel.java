// Stand-in for the IDE host: the XML model of one document.
package oracle.bali.xml.model;

import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.metadata.MetadataEvaluator;
import oracle.bali.xml.metadata.structured.StructuredMetadataBean;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Wraps a DOM with a reentrant read/write lock, a selection, a read-only flag and listeners.
 * A transaction compares a snapshot of the DOM before and after to tell what changed, then fires
 * one event to this model's listeners and to its views' (on the event thread).
 */
public class XmlModel extends AbstractModel
{
    private final XmlContext _context;
    private final Document _doc;
    private final ReentrantReadWriteLock _lock = new ReentrantReadWriteLock();
    private final Selection _selection = new Selection(this);
    private final List<XmlView> _views = new CopyOnWriteArrayList<>();
    private volatile boolean _readOnly;
    private int _depth;
    private List<Object> _snapshot;
    private boolean _selectionChanged;
    private Boolean _readOnlyChange;

    XmlModel(XmlContext context, Document doc)
    {
        _context = context;
        _doc = doc;
    }

    XmlModel base()
    {
        return this;
    }

    XmlContext context()
    {
        return _context;
    }

    Document document()
    {
        return _doc;
    }

    Selection selection()
    {
        return _selection;
    }

    boolean readOnly()
    {
        return _readOnly;
    }

    ReentrantReadWriteLock lock()
    {
        return _lock;
    }

    public void setReadOnly(boolean readOnly)
    {
        begin();
        try
        {
            if (_readOnly != readOnly)
            {
                _readOnly = readOnly;
                _readOnlyChange = readOnly;
            }
        }
        finally
        {
            end();
        }
    }

    /**
     * A view of this model for the usage, made by the factory.
     */
    public XmlView createView(XmlViewFactory factory, XmlUsage usage)
    {
        XmlView view = factory.createView(this, usage);
        view.setBase(this);
        _views.add(view);
        return view;
    }

    protected MetadataEvaluator createMetadataEvaluator()
    {
        return new MetadataEvaluator()
        {
            public Object getMetadataItem(Object key, Object itemKey, Node node)
            {
                String item = itemKey instanceof QualifiedName ? ((QualifiedName)itemKey).getName() : null;
                if (node == null || !("mediumDisplayName".equals(item) || "longDisplayName".equals(item)))
                    return null;
                return node.getLocalName() != null ? node.getLocalName() : node.getNodeName();
            }

            public List<StructuredMetadataBean> getGlobalMetadata(QualifiedName name)
            {
                return Collections.emptyList();
            }

            public Collection getPseudoXmlKeys(Object baseKey)
            {
                return Collections.emptyList();
            }
        };
    }

    void begin()
    {
        _lock.writeLock().lock();
        if (_depth++ == 0)
        {
            _snapshot = snapshot();
            _selectionChanged = false;
            _readOnlyChange = null;
        }
    }

    void end()
    {
        boolean tree = false, structure = false, selection = false;
        Boolean readOnly = null;
        try
        {
            if (--_depth == 0)
            {
                List<Object> now = snapshot();
                structure = !same(_snapshot, now, true);
                tree = structure || !same(_snapshot, now, false);
                selection = _selectionChanged;
                readOnly = _readOnlyChange;
                _snapshot = null;
            }
        }
        finally
        {
            _lock.writeLock().unlock();
        }
        if (tree || selection || readOnly != null)
        {
            final boolean t = tree, s = structure, sel = selection;
            final Boolean ro = readOnly;
            Runnable r = () ->
            {
                fire(t, s, sel, ro);
                for (XmlView v : _views)
                    v.fire(t, s, sel, ro);
            };
            if (EventQueue.isDispatchThread())
                r.run();
            else
                EventQueue.invokeLater(r);
        }
    }

    void selectionChanged()
    {
        _selectionChanged = true;
    }

    void delete(String name, Collection<? extends Node> nodes) throws XmlCommitException
    {
        if (_readOnly)
            throw new XmlCommitException("The document is read-only: " + name);
        begin();
        try
        {
            for (Node n : nodes)
            {
                if (n.getNodeType() == Node.ATTRIBUTE_NODE)
                {
                    Attr a = (Attr)n;
                    if (a.getOwnerElement() != null)
                        a.getOwnerElement().removeAttributeNode(a);
                }
                else if (n.getParentNode() != null)
                    n.getParentNode().removeChild(n);
            }
            _selection.retainAttached();
        }
        finally
        {
            end();
        }
    }

    /**
     * Every node in document order with its value, attributes included.
     */
    private List<Object> snapshot()
    {
        List<Object> s = new ArrayList<>();
        snapshot(_doc, s);
        return s;
    }

    private static void snapshot(Node n, List<Object> s)
    {
        s.add(n);
        s.add(n.getNodeValue());
        NamedNodeMap attrs = n.getAttributes();
        for (int i = 0; attrs != null && i < attrs.getLength(); i++)
        {
            s.add(attrs.item(i));
            s.add(attrs.item(i).getNodeValue());
        }
        for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling())
            snapshot(c, s);
    }

    private static boolean same(List<Object> a, List<Object> b, boolean nodesOnly)
    {
        if (a.size() != b.size())
            return false;
        for (int i = 0; i < a.size(); i++)
        {
            Object x = a.get(i), y = b.get(i);
            if (x instanceof Node ? x != y : !nodesOnly && !Objects.equals(x, y))
                return false;
        }
        return true;
    }
}
