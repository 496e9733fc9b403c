// Stand-in for the IDE host: a document identified by a URL.
package oracle.ide.model;

import java.io.IOException;
import java.net.URL;

import oracle.ide.net.URLFileSystem;

/**
 * A node: a file the host knows, with a dirty flag.
 */
public class Node implements Element
{
    private URL _url;
    private boolean _dirty;

    public Node()
    {
    }

    public Node(URL url)
    {
        _url = url;
    }

    public URL getURL()
    {
        return _url;
    }

    public void setURL(URL url)
    {
        _url = url;
    }

    /**
     * The file name.
     */
    public String getShortLabel()
    {
        return _url == null ? "" : URLFileSystem.getFileName(_url);
    }

    /**
     * Writes the node to its file; the base has nothing to write.
     */
    public void save() throws IOException
    {
    }

    public boolean isDirty()
    {
        return _dirty;
    }

    public void markDirty(boolean dirty)
    {
        _dirty = dirty;
    }

    @Override
    public String toString()
    {
        return getShortLabel();
    }
}
