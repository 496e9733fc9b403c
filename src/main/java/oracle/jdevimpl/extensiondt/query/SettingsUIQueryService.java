package oracle.jdevimpl.extensiondt.query;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TreeSet;

import oracle.ide.Context;
import oracle.jdeveloper.extensiondt.AbstractDTExtension;
import oracle.jdeveloper.extensiondt.Platform;
import oracle.jdeveloper.extensiondt.PlatformDefinitions;
import oracle.jdeveloper.extensiondt.XmlKeys;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Lists the settings pages that the extensions of the context's target platform register in
 * their manifests (settings-ui-hook pages).
 */
public final class SettingsUIQueryService
{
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
        Collection<Page> pages = new TreeSet<Page>();
        pages.add(new Page(rootPath, ""));
        for (Element page : elements(_context, "page"))
        {
            String path = page.getAttribute("parent") + "/" + page.getAttribute("id");
            if (path.startsWith(rootPath + "/") && !page.getAttribute("id").isEmpty())
            {
                pages.add(new Page(path, text(page, "label")));
            }
        }
        return pages;
    }

    /**
     * The elements with this local name in the manifests of the context's target platform.
     */
    static List<Element> elements(Context ctx, String localName)
    {
        List<Element> result = new ArrayList<Element>();
        Platform platform = PlatformDefinitions.getActiveDefinition(ctx).getPlatform(ctx);
        for (AbstractDTExtension ext : platform.getExtensions())
        {
            try
            {
                NodeList nodes = AbstractDTExtension.readManifest(ext.getManifestURL())
                    .getElementsByTagNameNS(XmlKeys.NAMESPACE, localName);
                for (int i = 0; i < nodes.getLength(); i++)
                {
                    result.add((Element)nodes.item(i));
                }
            }
            catch (IOException e)
            {
                System.err.println("Cannot read the extension manifest " + ext.getManifestURL() + ": " + e);
            }
        }
        return result;
    }

    /**
     * The trimmed text of the element's first descendant element with this local name, or "".
     */
    static String text(Element e, String localName)
    {
        NodeList nodes = e.getElementsByTagNameNS(XmlKeys.NAMESPACE, localName);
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
