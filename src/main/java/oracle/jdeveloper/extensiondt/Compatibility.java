package oracle.jdeveloper.extensiondt;

/**
 * Known problems of target platforms, decided from the platform's version.
 */
public final class Compatibility
{
    /**
     * Platforms older than this version cannot use resource bundles in an extension manifest and
     * mishandle references to standard icons there.
     */
    private static final String FIXED_IN_VERSION = "11.1.1";

    private Compatibility()
    {
    }

    /**
     * True when p's version is older than FIXED_IN_VERSION; false when the version is unknown.
     */
    public static boolean hasBug6040767(Platform p)
    {
        String version = p.getVersion();
        return version != null && compare(version, FIXED_IN_VERSION) < 0;
    }

    /**
     * Compares dotted versions number by number; a missing number counts as 0.
     */
    private static int compare(String a, String b)
    {
        String[] x = a.trim().split("\\D+");
        String[] y = b.trim().split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++)
        {
            int c = Long.compare(number(x, i), number(y, i));
            if (c != 0)
            {
                return c;
            }
        }
        return 0;
    }

    private static long number(String[] parts, int i)
    {
        return (i < parts.length && parts[i].length() > 0) ? Long.parseLong(parts[i]) : 0;
    }
}
