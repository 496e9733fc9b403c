// Stand-in for the IDE host: listener for a SearchField.
package oracle.javatools.ui.search;

import java.util.EventListener;

/**
 * Told when the user searches (or, for a FILTER field, types) and when the category changes.
 */
public interface SearchListener extends EventListener
{
    void searchPerformed(SearchEvent event);

    void searchCategoryChanged(SearchEvent event);
}
