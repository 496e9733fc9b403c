/*
 * Serves the design-time core's strings as a list bundle; get loads this class's own bundle by
 * name and looks a key up in it.
 */
package oracle.jdeveloper.extensiondt;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Strings of the design-time core.
 */
public final class Res extends ListResourceBundle
{
    public static String get(String key)
    {
        // getString throws MissingResourceException for a key not in CONTENTS.
        return ResourceBundle.getBundle(Res.class.getName()).getString(key);
    }

    @Override
    protected Object[][] getContents()
    {
        return CONTENTS;
    }

    /**
     * get returns INVALID_PLATFORM with its {0} placeholder unfilled, so callers must format it.
     */
    private static final Object[][] CONTENTS =
    {
        { "INVALID_PLATFORM_TITLE", "Invalid Platform" },
        { "INVALID_PLATFORM_HEAD", "The selected target platform is not valid" },
        { "INVALID_PLATFORM", "The target platform cannot be used: {0}\n\nSelect another platform, or fix this one with Manage." },
    };
}
