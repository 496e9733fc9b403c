// Stand-in for the IDE host: a project's source path and output folder.
package oracle.jdeveloper.model;

import java.net.URL;

import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLPath;

/**
 * The folders src/ (source path) and classes/ (output) beside the project file.
 */
public final class PathsConfiguration
{
    private final Project _project;

    private PathsConfiguration(Project project)
    {
        _project = project;
    }

    public static PathsConfiguration getInstance(Project project)
    {
        return new PathsConfiguration(project);
    }

    public URLPath getSourcePath()
    {
        return new URLPath(URLFactory.newDirURL(URLFileSystem.getParent(_project.getURL()), "src"));
    }

    public URL getOutputDirectory()
    {
        return URLFactory.newDirURL(URLFileSystem.getParent(_project.getURL()), "classes");
    }
}
