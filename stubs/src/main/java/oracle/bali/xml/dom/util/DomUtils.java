// Stand-in for the IDE host: small DOM helpers.
package oracle.bali.xml.dom.util;

import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.metadata.XmlKey;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class DomUtils
{
    private DomUtils()
    {
    }

    public static boolean isDocument(Node n)
    {
        return n != null && n.getNodeType() == Node.DOCUMENT_NODE;
    }

    public static boolean isElement(Node n)
    {
        return n != null && n.getNodeType() == Node.ELEMENT_NODE;
    }

    public static boolean isAttribute(Node n)
    {
        return n != null && n.getNodeType() == Node.ATTRIBUTE_NODE;
    }

    /**
     * The ancestor levels up (1 = parent, an attribute's parent being its owner), or null.
     */
    public static Node getAncestor(Node n, int levels)
    {
        for (int i = 0; i < levels && n != null; i++)
            n = isAttribute(n) ? ((Attr)n).getOwnerElement() : n.getParentNode();
        return n;
    }

    /**
     * The text of the node's own text children (an attribute's value); null when it has none.
     */
    public static String getTextNodeValue(Node n)
    {
        if (n == null)
            return null;
        if (isAttribute(n) || isText(n))
            return n.getNodeValue();
        StringBuilder sb = null;
        for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling())
        {
            if (isText(c))
                (sb == null ? sb = new StringBuilder() : sb).append(c.getNodeValue());
        }
        return sb == null ? null : sb.toString();
    }

    /**
     * Replaces the node's own text children with one holding value (an attribute gets the value).
     */
    public static void setTextNodeValue(Node n, String value)
    {
        if (isAttribute(n) || isText(n))
        {
            n.setNodeValue(value);
            return;
        }
        Node ref = null;
        boolean seen = false;
        for (Node c = n.getFirstChild(); c != null; )
        {
            Node next = c.getNextSibling();
            if (isText(c))
            {
                seen = true;
                n.removeChild(c);
            }
            else if (seen && ref == null)
                ref = c;
            c = next;
        }
        if (value != null && !value.isEmpty())
            n.insertBefore(n.getOwnerDocument().createTextNode(value), ref);
    }

    /**
     * The attribute's value, or null when the element has no such attribute.
     */
    public static String getAttribute(Node n, String name)
    {
        if (!isElement(n))
            return null;
        Attr a = ((Element)n).getAttributeNode(name);
        return a == null ? null : a.getValue();
    }

    /**
     * A new element or attribute for the key, not yet inserted; the element uses the prefix the
     * root element binds to its namespace.
     */
    public static Node createNodeFromKey(Document doc, XmlKey key)
    {
        if (key.isAttribute())
            return doc.createAttributeNS(key.getNamespace(), key.getLocalName());
        Element root = doc.getDocumentElement();
        String prefix = (root == null || key.getNamespace() == null) ? null : root.lookupPrefix(key.getNamespace());
        return doc.createElementNS(key.getNamespace(),
                                   prefix == null ? key.getLocalName() : prefix + ":" + key.getLocalName());
    }

    public static void insertNodeAtPosition(DomPosition pos, Node n)
    {
        if (isAttribute(n))
            ((Element)pos.getContainer()).setAttributeNodeNS((Attr)n);
        else
            pos.getContainer().insertBefore(n, pos.getNextSibling());
    }

    public static Element getFirstElementChild(Node n)
    {
        for (Node c = n == null ? null : n.getFirstChild(); c != null; c = c.getNextSibling())
        {
            if (isElement(c))
                return (Element)c;
        }
        return null;
    }

    private static boolean isText(Node n)
    {
        return n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE;
    }
}
