// Stand-in for the IDE host: a page of the Project Properties dialog.
package oracle.ide.model.panels;

import oracle.ide.model.Project;
import oracle.ide.panels.DefaultTraversablePanel;
import oracle.ide.panels.TraversableContext;
import oracle.javatools.data.PropertyStorage;

/**
 * A project settings page: each entry calls onProjectPanelEntry; the project being edited is
 * its property data.
 */
public abstract class ProjectSettingsTraversablePanel extends DefaultTraversablePanel
{
    @Override
    public void onEntry(TraversableContext tc)
    {
        onProjectPanelEntry(tc);
    }

    protected abstract void onProjectPanelEntry(TraversableContext tc);

    /**
     * The project the dialog edits (stored in the data under the Project class name).
     */
    protected PropertyStorage getPropertyData(TraversableContext tc)
    {
        return (PropertyStorage)tc.get(Project.class);
    }
}
