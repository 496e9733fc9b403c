// Stand-in for the IDE host: the key of an element or attribute kind in an XML grammar.
package oracle.bali.xml.metadata;

import java.util.Objects;

import org.w3c.dom.Attr;
import org.w3c.dom.Node;

/**
 * Names an element or attribute by namespace, local name and parent key; equal by value.
 */
public final class XmlKey
{
    private final String _namespace;
    private final String _localName;
    private final XmlKey _parent;
    private final boolean _attribute;

    private XmlKey(String namespace, String localName, XmlKey parent, boolean attribute)
    {
        _namespace = (namespace == null || namespace.isEmpty()) ? null : namespace;
        _localName = localName;
        _parent = parent;
        _attribute = attribute;
    }

    /**
     * The key of an element; parentKey is null for the root element.
     */
    public static XmlKey createElementKey(String namespace, String localName, XmlKey parentKey)
    {
        return new XmlKey(namespace, localName, parentKey, false);
    }

    /**
     * The key of an attribute of the elements ownerKey names.
     */
    public static XmlKey createAttributeKey(String namespace, String localName, XmlKey ownerKey)
    {
        return new XmlKey(namespace, localName, ownerKey, true);
    }

    /**
     * The key of an element or attribute node (its chain of parent keys up to the root), else null.
     */
    public static XmlKey forNode(Node node)
    {
        if (node == null)
            return null;
        if (node.getNodeType() == Node.ATTRIBUTE_NODE)
            return createAttributeKey(node.getNamespaceURI(), name(node),
                                      forNode(((Attr)node).getOwnerElement()));
        if (node.getNodeType() != Node.ELEMENT_NODE)
            return null;
        return createElementKey(node.getNamespaceURI(), name(node), forNode(node.getParentNode()));
    }

    private static String name(Node node)
    {
        return node.getLocalName() != null ? node.getLocalName() : node.getNodeName();
    }

    public String getNamespace()
    {
        return _namespace;
    }

    public String getLocalName()
    {
        return _localName;
    }

    public XmlKey getParentKey()
    {
        return _parent;
    }

    public boolean isAttribute()
    {
        return _attribute;
    }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof XmlKey))
            return false;
        XmlKey k = (XmlKey)o;
        return _attribute == k._attribute && Objects.equals(_namespace, k._namespace)
            && Objects.equals(_localName, k._localName) && Objects.equals(_parent, k._parent);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(_namespace, _localName, _parent, _attribute);
    }

    @Override
    public String toString()
    {
        return (_parent == null ? "" : _parent + "/") + (_attribute ? "@" : "")
            + (_namespace == null ? "" : "{" + _namespace + "}") + _localName;
    }
}
