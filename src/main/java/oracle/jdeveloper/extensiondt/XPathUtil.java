/*
 * Evaluates XPath expressions against manifest DOM nodes, with the prefix "ext" resolved to the
 * manifest namespace through one shared, stateless namespace context. Each call builds a new XPath
 * object, attaches that context, asks for a single node, and turns an expression error into an
 * IllegalArgumentException that carries the expression.
 */
package oracle.jdeveloper.extensiondt;

import java.util.Collections;
import java.util.Iterator;

import javax.xml.XMLConstants;
import javax.xml.namespace.NamespaceContext;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Node;

/**
 * XPath over manifests, with the prefix "ext" bound to the manifest namespace.
 */
public final class XPathUtil
{
    /**
     * Only "ext" is mapped, in both directions; any other prefix resolves to no namespace, so an
     * unprefixed name step matches only elements that have no namespace.
     */
    private static final NamespaceContext NAMESPACES = new NamespaceContext()
    {
        public String getNamespaceURI(String prefix)
        {
            return "ext".equals(prefix) ? XmlKeys.NAMESPACE : XMLConstants.NULL_NS_URI;
        }

        public String getPrefix(String namespaceURI)
        {
            return XmlKeys.NAMESPACE.equals(namespaceURI) ? "ext" : null;
        }

        public Iterator<String> getPrefixes(String namespaceURI)
        {
            String prefix = getPrefix(namespaceURI);
            // At most one prefix is reported, since "ext" is the only binding.
            return prefix == null ? Collections.<String>emptyIterator()
                : Collections.singleton(prefix).iterator();
        }
    };

    private XPathUtil()
    {
    }

    /**
     * The first node xpath selects from contextNode, or null when none matches.
     */
    public static Node selectSingleNode(Node contextNode, String xpath)
    {
        // A new factory and XPath are made per call, so no XPath object is shared between threads.
        XPath xp = XPathFactory.newInstance().newXPath();
        xp.setNamespaceContext(NAMESPACES);
        try
        {
            // With NODE, the result is the first match in document order, or null when nothing
            // matches.
            return (Node)xp.evaluate(xpath, contextNode, XPathConstants.NODE);
        }
        catch (XPathExpressionException e)
        {
            throw new IllegalArgumentException("Bad XPath: " + xpath, e);
        }
    }
}
