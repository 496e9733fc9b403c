// Stand-in for the IDE host: a page of a settings dialog or wizard.
package oracle.ide.panels;

import java.awt.Component;

/**
 * A page: its component, entered with onEntry and left with onExit (which may refuse).
 */
public interface Traversable
{
    Component getComponent();

    void onEntry(TraversableContext tc);

    void onExit(TraversableContext tc) throws TraversalException;

    /**
     * The page's help topic id, which the dialog showing it asks for; null when it has none.
     */
    default String getHelpID()
    {
        return null;
    }
}
