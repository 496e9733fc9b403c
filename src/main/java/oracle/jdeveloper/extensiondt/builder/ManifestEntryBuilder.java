package oracle.jdeveloper.extensiondt.builder;

import java.io.IOException;

import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlCommitException;
import oracle.bali.xml.model.task.FixedNameTransactionTask;
import oracle.ide.model.Node;
import oracle.ide.util.Namespace;
import oracle.jdeveloper.extensiondt.EDTXmlModelUtils;
import oracle.jdeveloper.extensiondt.XmlKeys;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Base of the builders that add an entry to the manifest model bound under "__xmlModel", in one
 * named transaction, and then save the manifest node bound under "__xmlNode" (when there is one).
 */
abstract class ManifestEntryBuilder extends SourceBuilder
{
    private final String _transactionName;

    protected ManifestEntryBuilder(String transactionName)
    {
        _transactionName = transactionName;
    }

    /**
     * Adds the entry; runs inside the transaction.
     */
    protected abstract void addEntry(AbstractModel model, Namespace data) throws XmlCommitException;

    @Override
    protected final void updateManifest(final Namespace data) throws BuilderException
    {
        final XmlCommitException[] failure = new XmlCommitException[1];
        new FixedNameTransactionTask(_transactionName)
        {
            @Override
            protected void performTask(AbstractModel model) throws XmlCommitException
            {
                addEntry(model, data);
            }

            @Override
            protected void handleThrownXmlCommitException(AbstractModel model, XmlCommitException e,
                                                          String name)
            {
                failure[0] = e;
            }
        }.run(model(data));
        if (failure[0] != null)
        {
            throw new BuilderException(null, "Cannot change the manifest.", failure[0]);
        }
        Node node = (Node)data.get("__xmlNode");
        if (node != null)
        {
            try
            {
                node.save();
            }
            catch (IOException e)
            {
                throw new BuilderException(null, "Cannot save the manifest.", e);
            }
        }
    }

    static AbstractModel model(Namespace data)
    {
        return (AbstractModel)data.get("__xmlModel");
    }

    /**
     * The hook element with this local name, created (with the hooks element) when missing.
     */
    static Element hook(AbstractModel model, String localName) throws XmlCommitException
    {
        Element hooks = (Element)EDTXmlModelUtils.findOrCreateNode(model, XmlKeys.KEY_HOOKS);
        for (org.w3c.dom.Node c = hooks.getFirstChild(); c != null; c = c.getNextSibling())
        {
            if (localName.equals(c.getLocalName()) && XmlKeys.NAMESPACE.equals(c.getNamespaceURI()))
            {
                return (Element)c;
            }
        }
        return EDTXmlModelUtils.appendElement(hooks, localName);
    }

    /**
     * Appends a manifest element holding text to parent; nothing when text is null or "".
     */
    static void addText(Element parent, String localName, String text)
    {
        if (text != null && !text.isEmpty())
        {
            EDTXmlModelUtils.appendElement(parent, localName).setTextContent(text);
        }
    }

    /**
     * True when the manifest has an element with this local name whose attributes have the given
     * values (name, value, name, value, ...).
     */
    static boolean exists(AbstractModel model, String localName, String... attributes)
    {
        model.acquireReadLock();
        try
        {
            NodeList nodes = model.getDocument().getElementsByTagNameNS(XmlKeys.NAMESPACE, localName);
            for (int i = 0; i < nodes.getLength(); i++)
            {
                Element e = (Element)nodes.item(i);
                boolean match = true;
                for (int a = 0; a < attributes.length; a += 2)
                {
                    match &= e.getAttribute(attributes[a]).trim().equals(attributes[a + 1]);
                }
                if (match)
                {
                    return true;
                }
            }
            return false;
        }
        finally
        {
            model.releaseReadLock();
        }
    }
}
