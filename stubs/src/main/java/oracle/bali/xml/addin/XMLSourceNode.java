// Stand-in for the IDE host: a node whose file is an XML document.
package oracle.bali.xml.addin;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.Context;
import oracle.ide.model.Node;

import org.w3c.dom.Document;

/**
 * Its file is loaded into a namespace-aware DOM (an empty document when the file is absent) when
 * its XML context is first asked for; save writes the DOM back, indented, in UTF-8.
 */
public class XMLSourceNode extends Node
{
    private JDevXmlContext _xmlContext;

    public XMLSourceNode(URL url)
    {
        super(url);
    }

    public synchronized JDevXmlContext getXmlContext()
    {
        if (_xmlContext == null)
        {
            _xmlContext = new JDevXmlContext(this, load());
            File f = file();
            if (f == null || (f.exists() && !f.canWrite()))
                _xmlContext.getModel().setReadOnly(true);
            initializeXmlContext(_xmlContext);
        }
        return _xmlContext;
    }

    /**
     * Called once, right after the context is made (no-op here).
     */
    protected void initializeXmlContext(JDevXmlContext context)
    {
    }

    public static JDevXmlContext getXmlContext(Context context)
    {
        return ((XMLSourceNode)context.getNode()).getXmlContext();
    }

    @Override
    public void save() throws IOException
    {
        JDevXmlContext ctx;
        synchronized (this)
        {
            ctx = _xmlContext;
        }
        if (ctx == null)
            return;
        File f = file();
        if (f == null)
            throw new IOException("Cannot write " + getURL());
        XmlModel model = ctx.getModel();
        Document copy;
        model.acquireReadLock();
        try
        {
            copy = (Document)model.getDocument().cloneNode(true);
        }
        finally
        {
            model.releaseReadLock();
        }
        stripIndentation(copy);
        if (f.getParentFile() != null)
            f.getParentFile().mkdirs();
        try (OutputStream out = Files.newOutputStream(f.toPath());
             Writer w = new OutputStreamWriter(out, StandardCharsets.UTF_8))
        {
            w.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            t.setOutputProperty(OutputKeys.INDENT, "yes");
            t.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
            t.transform(new DOMSource(copy), new StreamResult(w));
        }
        catch (javax.xml.transform.TransformerException e)
        {
            throw new IOException("Cannot write " + f, e);
        }
    }

    private Document load()
    {
        try
        {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setNamespaceAware(true);
            File f = file();
            if (f != null && !f.exists())
                return dbf.newDocumentBuilder().newDocument();
            try (InputStream in = getURL().openStream())
            {
                return dbf.newDocumentBuilder().parse(in, getURL().toString());
            }
            catch (FileNotFoundException | NoSuchFileException e)
            {
                return dbf.newDocumentBuilder().newDocument();
            }
        }
        catch (Exception e)
        {
            throw new IllegalStateException("Cannot read " + getURL() + ": " + e.getMessage(), e);
        }
    }

    /**
     * The file of a file: URL, else null.
     */
    private File file()
    {
        try
        {
            return "file".equals(getURL().getProtocol()) ? new File(getURL().toURI()) : null;
        }
        catch (URISyntaxException e)
        {
            return new File(getURL().getPath());
        }
    }

    /**
     * Removes whitespace-only text between elements or spanning lines, so the writer's
     * indentation replaces it.
     */
    private static void stripIndentation(org.w3c.dom.Node n)
    {
        boolean hasElement = false;
        for (org.w3c.dom.Node c = n.getFirstChild(); c != null; c = c.getNextSibling())
            hasElement |= c.getNodeType() == org.w3c.dom.Node.ELEMENT_NODE;
        for (org.w3c.dom.Node c = n.getFirstChild(); c != null; )
        {
            org.w3c.dom.Node next = c.getNextSibling();
            String text = c.getNodeType() == org.w3c.dom.Node.TEXT_NODE ? c.getNodeValue() : null;
            if (text != null && text.trim().isEmpty() && (hasElement || text.indexOf('\n') >= 0))
                n.removeChild(c);
            else
                stripIndentation(c);
            c = next;
        }
    }
}
