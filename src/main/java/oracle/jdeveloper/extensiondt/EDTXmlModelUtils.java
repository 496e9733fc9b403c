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
        Node next = followingSibling(parent, key);
        return parent.insertBefore(appendElement(parent, key.getLocalName()), next);
    }

    /**
     * Adds the attribute the key names to owner, with an empty value.
     */
    public static void addAttribute(AbstractModel m, Element owner, XmlKey attrKey)
    {
        owner.setAttributeNS(attrKey.getNamespace(), attrKey.getLocalName(), "");
    }

    /**
     * Finds or creates the parent element, then appends a new child element holding text.
     */
    public static void addElementWithText(AbstractModel m, XmlKey parentKey, XmlKey childKey,
                                          String text) throws XmlCommitException
    {
        appendElement(findOrCreateNode(m, parentKey), childKey.getLocalName()).setTextContent(text);
    }

    /**
     * Appends a new, empty manifest element to parent, using the prefix parent binds to the
     * manifest namespace, if any.
     */
    public static Element appendElement(Node parent, String localName)
    {
        Document doc = (parent instanceof Document) ? (Document)parent : parent.getOwnerDocument();
        String prefix = parent.lookupPrefix(XmlKeys.NAMESPACE);
        return (Element)parent.appendChild(doc.createElementNS(XmlKeys.NAMESPACE,
            prefix == null ? localName : prefix + ":" + localName));
    }

    private static Node find(Document doc, XmlKey key)
    {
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
            return ((Element)parent).getAttributeNode(key.getLocalName());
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
            && key.getLocalName().equals(node.getLocalName());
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
