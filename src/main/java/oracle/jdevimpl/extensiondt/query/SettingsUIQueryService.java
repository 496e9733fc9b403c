package oracle.jdevimpl.extensiondt.query;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TreeSet;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.ide.Context;
import oracle.jdeveloper.extensiondt.AbstractDTExtension;
import oracle.jdeveloper.extensiondt.PlatformDefinitions;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Lists the settings pages that the extensions of the context's target platform register in
 * their manifests (settings-ui-hook pages).
 */
public final class SettingsUIQueryService
{
    static final String NS = "urn:ide:extension";

    private final Context _context;

    public SettingsUIQueryService(Context ctx)
    {
        _context = ctx;
    }

    /**
     * The root page (empty label) and every registered page whose path lies under the root.
     */
    public Collection<Page> pagesForRoot(String rootPath)
    {
        final Collection<Page> pages = new TreeSet<Page>();
        pages.add(new Page(rootPath, ""));
        for (Element page : elements(_context, "page"))
        {
            final String path = page.getAttribute("parent") + "/" + page.getAttribute("id");
            if (path.startsWith(rootPath + "/") && !page.getAttribute("id").isEmpty())
                pages.add(new Page(path, text(page, "label")));
        }
        return pages;
    }

    /**
     * The elements with this local name in the manifests of the context's target platform.
     */
    static List<Element> elements(Context ctx, String localName)
    {
        final List<Element> result = new ArrayList<Element>();
        final DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        for (AbstractDTExtension ext : PlatformDefinitions.getActiveDefinition(ctx).getPlatform(ctx).getExtensions())
        {
            try
            {
                final NodeList nodes = f.newDocumentBuilder().parse(ext.getManifestURL().toString())
                    .getElementsByTagNameNS(NS, localName);
                for (int i = 0; i < nodes.getLength(); i++)
                    result.add((Element)nodes.item(i));
            }
            catch (Exception e)
            {
                System.err.println("Cannot read the extension manifest " + ext.getManifestURL() + ": " + e);
            }
        }
        return result;
    }

    /** The trimmed text of the element's first child element with this local name, or "". */
    static String text(Element e, String localName)
    {
        final NodeList nodes = e.getElementsByTagNameNS(NS, localName);
        return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent().trim();
    }

    /**
     * A settings page: its label and slash-separated path. Pages sort by path.
     */
    public static class Page implements Comparable<Page>
    {
        private final String _path;
        private final String _label;

        Page(String path, String label)
        {
            _path = path;
            _label = label;
        }

        public String label()
        {
            return _label;
        }

        public String path()
        {
            return _path;
        }

        @Override
        public int compareTo(Page o)
        {
            return _path.compareTo(o._path);
        }

        @Override
        public String toString()
        {
            return _path;
        }
    }
}
