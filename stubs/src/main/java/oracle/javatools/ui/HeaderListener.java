// Stand-in for the IDE host: listener for a Header's expanding and collapsing.
package oracle.javatools.ui;

import java.util.EventListener;

/**
 * Told when a Header is expanded or collapsed.
 */
public interface HeaderListener extends EventListener
{
    void headerExpanded(HeaderEvent event);

    void headerCollapsed(HeaderEvent event);
}
