// Stand-in for the IDE host: a document identified by a URL.
package oracle.ide.model;

import java.io.IOException;
import java.net.URL;

import oracle.ide.net.URLFileSystem;

/**
 * A node: a file the host knows.
 */
public class Node implements Element
{
    private final URL _url;

    public Node(URL url)
    {
        _url = url;
    }

    public URL getURL()
    {
        return _url;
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

    @Override
    public String toString()
    {
        return getShortLabel();
    }
}
