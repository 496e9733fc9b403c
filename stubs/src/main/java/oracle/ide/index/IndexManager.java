// Stand-in for the IDE host: hands out the index of each project.
package oracle.ide.index;

import java.util.Map;
import java.util.HashMap;

import oracle.ide.model.Project;

/**
 * One index per project.
 */
public final class IndexManager
{
    private static final IndexManager INSTANCE = new IndexManager();

    private final Map<Project, Index> _indexes = new HashMap<>();

    private IndexManager()
    {
    }

    public static IndexManager getIndexManager()
    {
        return INSTANCE;
    }

    public synchronized Index getIndex(Project project)
    {
        return _indexes.computeIfAbsent(project, Index::new);
    }
}
