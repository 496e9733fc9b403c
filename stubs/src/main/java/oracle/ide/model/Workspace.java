// Stand-in for the IDE host: a workspace, kept as a properties file (workspace.jws).
package oracle.ide.model;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;

/**
 * A workspace: its file lists its projects as project.0, project.1, ... (paths relative to the
 * workspace file) beside its own properties.
 */
public class Workspace extends PropertiesNode
{
    private static final String PROJECT = "project.";

    private final List<Project> _projects = new ArrayList<>();

    public Workspace(URL url)
    {
        super(url);
        for (int i = 0; _props.getProperty(PROJECT + i) != null; i++)
        {
            String rel = (String)_props.remove(PROJECT + i);
            _projects.add((Project)NodeFactory.findOrCreate(URLFactory.newURL(url, rel)));
        }
    }

    public Collection<Project> projects()
    {
        return Collections.unmodifiableList(_projects);
    }

    public void addProject(Project project)
    {
        if (!_projects.contains(project))
            _projects.add(project);
    }

    @Override
    public void save() throws IOException
    {
        Properties list = new Properties();
        for (int i = 0; i < _projects.size(); i++)
            list.setProperty(PROJECT + i, URLFileSystem.toRelativeSpec(_projects.get(i).getURL(), getURL()));
        write(list);
    }
}
