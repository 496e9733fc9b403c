// Stand-in for the IDE host: what a search field searches in.
package oracle.javatools.ui.search;

/**
 * A category a SearchField offers; shown by its label.
 */
public class SearchCategory
{
    private final String _label;

    public SearchCategory(String label)
    {
        _label = label;
    }

    @Override
    public String toString()
    {
        return _label;
    }
}
