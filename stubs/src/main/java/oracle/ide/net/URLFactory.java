// Stand-in for the IDE host: makes URLs.
package oracle.ide.net;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * URL construction; a malformed spec gives null.
 */
public final class URLFactory
{
    private URLFactory()
    {
    }

    public static URL newURL(String spec)
    {
        try
        {
            return new URL(spec);
        }
        catch (MalformedURLException e)
        {
            return null;
        }
    }

    public static URL newURL(URL base, String relative)
    {
        try
        {
            return new URL(base, relative);
        }
        catch (MalformedURLException e)
        {
            return null;
        }
    }

    /**
     * The folder relativePath (null: the base itself) resolved against base, ending in '/'.
     */
    public static URL newDirURL(URL base, String relativePath)
    {
        if (relativePath == null || relativePath.isEmpty())
            return base;
        return newURL(base, relativePath.endsWith("/") ? relativePath : relativePath + "/");
    }

    /**
     * The URL of a file-system folder, ending in '/'.
     */
    public static URL newDirURL(String path)
    {
        String spec = new File(path).getAbsoluteFile().toURI().toString();
        return newURL(spec.endsWith("/") ? spec : spec + "/");
    }
}
