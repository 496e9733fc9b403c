// Stand-in for the IDE host: a search request of a SearchField.
package oracle.javatools.ui.search;

import java.util.EventObject;

/**
 * The text and category of a search; the source is the SearchField.
 */
public class SearchEvent extends EventObject
{
    private final SearchCategory _category;
    private final String _text;

    public SearchEvent(SearchField source, SearchCategory category, String text)
    {
        super(source);
        _category = category;
        _text = text;
    }

    public SearchCategory getSearchCategory()
    {
        return _category;
    }

    public String getSearchText()
    {
        return _text;
    }
}
