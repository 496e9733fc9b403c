package oracle.jdeveloper.extensiondt;

import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * One extension installed in a platform: a jar or folder holding META-INF/extension.xml. Its id
 * and name are read from that manifest on the first call to read.
 */
public abstract class AbstractDTExtension
{
    private static final String NS = "urn:ide:extension";

    private final URL _manifestURL;
    private boolean _loaded;
    private String _id = "";
    private String _name;

    protected AbstractDTExtension(URL manifestURL)
    {
        _manifestURL = manifestURL;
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
            return;
        _loaded = true;
        try
        {
            final DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            final Element root = f.newDocumentBuilder().parse(_manifestURL.toString()).getDocumentElement();
            _id = root.getAttribute("id").trim();
            for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling())
                if ("name".equals(n.getLocalName()) && NS.equals(n.getNamespaceURI()))
                    _name = n.getTextContent().trim();
        }
        catch (Exception e)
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
