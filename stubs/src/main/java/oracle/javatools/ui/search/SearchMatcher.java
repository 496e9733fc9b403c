// Stand-in for the IDE host: matches strings against a search text.
package oracle.javatools.ui.search;

import java.util.Locale;

/**
 * Matches strings against a search text.
 */
public class SearchMatcher
{
    private final String _text;
    private final boolean _ignoreCase;

    private SearchMatcher(String text, boolean ignoreCase)
    {
        _text = ignoreCase ? text.toLowerCase(Locale.ROOT) : text;
        _ignoreCase = ignoreCase;
    }

    /**
     * A matcher for strings that start with text, ignoring case if ignoreCase, after trimming the
     * text's surrounding blanks if trim.
     */
    public static SearchMatcher getPrefixMatcher(String text, boolean ignoreCase, boolean trim)
    {
        String t = text == null ? "" : text;
        return new SearchMatcher(trim ? t.trim() : t, ignoreCase);
    }

    public boolean matches(String s)
    {
        return s != null && (_ignoreCase ? s.toLowerCase(Locale.ROOT) : s).startsWith(_text);
    }
}
