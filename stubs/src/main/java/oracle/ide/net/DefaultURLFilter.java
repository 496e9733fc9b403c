// Stand-in for the IDE host: a URL filter by file extension.
package oracle.ide.net;

import java.net.URL;

/**
 * Accepts URLs whose file name ends with one of the extensions, ignoring case.
 */
public class DefaultURLFilter implements URLFilter
{
    private final String _description;
    private final String[] _extensions;

    public DefaultURLFilter(String description, String[] extensions)
    {
        _description = description;
        _extensions = extensions.clone();
    }

    public boolean accept(URL url)
    {
        String name = URLFileSystem.getFileName(url).toLowerCase();
        for (String ext : _extensions)
            if (name.endsWith(ext.toLowerCase()))
                return true;
        return false;
    }

    @Override
    public String toString()
    {
        return _description;
    }
}
