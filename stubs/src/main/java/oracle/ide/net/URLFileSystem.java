// Stand-in for the IDE host: file-system questions about URLs.
package oracle.ide.net;

import java.io.File;
import java.net.URI;
import java.net.URL;

/**
 * Names, paths and relations of URLs.
 */
public final class URLFileSystem
{
    private URLFileSystem()
    {
    }

    /**
     * The '/'-separated path of url relative to base's folder, with ".." steps when url lies
     * elsewhere; null when the protocols differ.
     */
    public static String toRelativeSpec(URL url, URL base)
    {
        return toRelativeSpec(url, base, true);
    }

    /**
     * As toRelativeSpec(url, base), but null outside base's folder unless mayUseDotDot.
     */
    public static String toRelativeSpec(URL url, URL base, boolean mayUseDotDot)
    {
        if (url == null || base == null || !url.getProtocol().equals(base.getProtocol()))
            return null;
        String u = path(url);
        String b = path(base);
        b = b.substring(0, b.lastIndexOf('/') + 1);
        StringBuilder up = new StringBuilder();
        while (!u.startsWith(b))
        {
            if (!mayUseDotDot || b.length() <= 1)
                return null;
            b = b.substring(0, b.lastIndexOf('/', b.length() - 2) + 1);
            up.append("../");
        }
        return up + u.substring(b.length());
    }

    /**
     * True when url lies in the folder base.
     */
    public static boolean isBaseURLFor(URL base, URL url)
    {
        return toRelativeSpec(url, base, false) != null;
    }

    /**
     * The parent folder's URL, ending in '/'.
     */
    public static URL getParent(URL url)
    {
        String s = url.toString();
        if (s.endsWith("/"))
            s = s.substring(0, s.length() - 1);
        return URLFactory.newURL(s.substring(0, s.lastIndexOf('/') + 1));
    }

    public static String getPlatformPathName(URL url)
    {
        try
        {
            return new File(url.toURI()).getPath();
        }
        catch (Exception e)
        {
            return new File(path(url)).getPath();
        }
    }

    /**
     * The last name of the path, with its extension.
     */
    public static String getFileName(URL url)
    {
        String p = path(url);
        if (p.endsWith("/"))
            p = p.substring(0, p.length() - 1);
        return p.substring(p.lastIndexOf('/') + 1);
    }

    /**
     * The file name without its extension.
     */
    public static String getName(URL url)
    {
        String n = getFileName(url);
        int dot = n.lastIndexOf('.');
        return dot > 0 ? n.substring(0, dot) : n;
    }

    public static boolean exists(URL url)
    {
        return "file".equals(url.getProtocol()) && new File(getPlatformPathName(url)).exists();
    }

    /**
     * Same location, ignoring a trailing '/' and how the file URL is spelled.
     */
    public static boolean equals(URL a, URL b)
    {
        if (a == null || b == null)
            return a == b;
        if ("file".equals(a.getProtocol()) && "file".equals(b.getProtocol()))
            return new File(getPlatformPathName(a)).toPath().normalize()
                .equals(new File(getPlatformPathName(b)).toPath().normalize());
        return a.toString().replaceAll("/$", "").equals(b.toString().replaceAll("/$", ""));
    }

    private static String path(URL url)
    {
        try
        {
            String p = new URI(url.toString()).getPath();
            if (p != null)
                return p;
        }
        catch (Exception e)
        {
            // not a valid URI: use the raw path
        }
        return url.getPath();
    }
}
