// Stand-in for the IDE host: an ordered list of folder URLs.
package oracle.ide.net;

import java.net.URL;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * A path such as a project's source path, iterated in order.
 */
public class URLPath implements Iterable<URL>
{
    private final List<URL> _entries;

    public URLPath(URL... entries)
    {
        _entries = Arrays.asList(entries);
    }

    public Iterator<URL> iterator()
    {
        return _entries.iterator();
    }
}
