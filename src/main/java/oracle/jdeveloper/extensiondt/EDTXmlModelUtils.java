package oracle.jdeveloper.extensiondt;

import java.util.Objects;

import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlCommitException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Finds and creates the manifest nodes that XmlKeys denote. Callers hold the model's read lock,
 * or run inside a transaction when they change it.
 */
public final class EDTXmlModelUtils
{
    private EDTXmlModelUtils()
    {
    }

    /**
     * The first element the key denotes, or the attribute for an attribute key; null if absent.
     */
    public static Node findNode(AbstractModel m, XmlKey key)
    {
        return find(m.getDocument(), key);
    }

    /**
     * The element the key denotes, created with any missing ancestors if absent. For an
     * attribute key, the attribute if present, else null (it is not created).
     */
    public static Node findOrCreateNode(AbstractModel m, XmlKey key) throws XmlCommitException
    {
        Node node = find(m.getDocument(), key);
        if (node != null || key.isAttribute())
        {
            return node;
        }
        XmlKey parentKey = key.getParentKey();
        Node parent = (parentKey == null) ? m.getDocument() : findOrCreateNode(m, parentKey);
        Element element = createElement(parent, key);
        parent.insertBefore(element, followingSibling(parent, key));
        return element;
    }

    /**
     * Adds the attribute the key names to owner, with an empty value.
     */
    public static void addAttribute(AbstractModel m, Element owner, XmlKey attrKey)
        throws XmlCommitException
    {
        owner.setAttributeNS(attrKey.getNamespace(), attrKey.getLocalName(), "");
    }

    /**
     * Finds or creates the parent element, then appends a new child element holding text.
     */
    public static void addElementWithText(AbstractModel m, XmlKey parentKey, XmlKey childKey,
                                          String text) throws XmlCommitException
    {
        Node parent = findOrCreateNode(m, parentKey);
        Element child = createElement(parent, childKey);
        child.setTextContent(text);
        parent.appendChild(child);
    }

    private static Node find(Document doc, XmlKey key)
    {
        if (doc == null)
        {
            return null;
        }
        if (key.getParentKey() == null)
        {
            Element root = doc.getDocumentElement();
            return (root != null && matches(root, key)) ? root : null;
        }
        Node parent = find(doc, key.getParentKey());
        if (parent == null)
        {
            return null;
        }
        if (key.isAttribute())
        {
            return key.getNamespace() == null ? ((Element)parent).getAttributeNode(key.getLocalName())
                : ((Element)parent).getAttributeNodeNS(key.getNamespace(), key.getLocalName());
        }
        for (Node c = parent.getFirstChild(); c != null; c = c.getNextSibling())
        {
            if (matches(c, key))
            {
                return c;
            }
        }
        return null;
    }

    private static boolean matches(Node node, XmlKey key)
    {
        return node.getNodeType() == Node.ELEMENT_NODE && !key.isAttribute()
            && Objects.equals(key.getNamespace(), node.getNamespaceURI())
            && key.getLocalName().equals(node.getLocalName() != null ? node.getLocalName()
                                         : node.getNodeName());
    }

    /**
     * A new element for key, using the prefix the parent binds to the key's namespace, if any.
     */
    private static Element createElement(Node parent, XmlKey key)
    {
        Document doc = (parent instanceof Document) ? (Document)parent : parent.getOwnerDocument();
        String prefix = parent.lookupPrefix(key.getNamespace());
        String name = key.getLocalName();
        return doc.createElementNS(key.getNamespace(), prefix == null ? name : prefix + ":" + name);
    }

    /**
     * The first child of parent that XmlKeys declares after key, so new elements keep the
     * manifest's order; null to append.
     */
    private static Node followingSibling(Node parent, XmlKey key)
    {
        int index = XmlKeys.ALL.indexOf(key);
        for (Node c = parent.getFirstChild(); c != null; c = c.getNextSibling())
        {
            for (XmlKey later : XmlKeys.ALL.subList(index + 1, XmlKeys.ALL.size()))
            {
                if (Objects.equals(key.getParentKey(), later.getParentKey()) && matches(c, later))
                {
                    return c;
                }
            }
        }
        return null;
    }
}
