package oracle.jdeveloper.extensiondt;

import java.io.IOException;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import org.xml.sax.SAXException;

/**
 * One extension installed in a platform: a jar or folder holding META-INF/extension.xml. Its id
 * and name are read from that manifest on the first call to read.
 */
public abstract class AbstractDTExtension
{
    private final URL _manifestURL;
    private boolean _loaded;
    private String _id = "";
    private String _name;

    protected AbstractDTExtension(URL manifestURL)
    {
        _manifestURL = manifestURL;
    }

    /**
     * The root element of the manifest at url, read namespace-aware.
     */
    public static Element readManifest(URL url) throws IOException
    {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        try
        {
            return f.newDocumentBuilder().parse(url.toString()).getDocumentElement();
        }
        catch (ParserConfigurationException | SAXException e)
        {
            throw new IOException(e);
        }
    }

    /**
     * Loads the extension's data if needed, then runs r in the calling thread.
     */
    public void read(Runnable r)
    {
        load();
        r.run();
    }

    private synchronized void load()
    {
        if (_loaded)
        {
            return;
        }
        _loaded = true;
        try
        {
            Element root = readManifest(_manifestURL);
            _id = root.getAttribute("id").trim();
            Node name = XPathUtil.selectSingleNode(root, "ext:name");
            _name = name == null ? null : name.getTextContent().trim();
        }
        catch (IOException e)
        {
            System.err.println("Cannot read the extension manifest " + _manifestURL + ": " + e);
        }
    }

    /**
     * The extension's id; empty when the manifest has none. Valid within read.
     */
    public String getID()
    {
        return _id;
    }

    /**
     * The extension's name as the manifest gives it, or null. Valid within read.
     */
    public String getName()
    {
        return _name;
    }

    public URL getManifestURL()
    {
        return _manifestURL;
    }
}
