// Stand-in for the IDE host: Java facts about a project.
package oracle.jdeveloper.model;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import oracle.ide.model.Project;
import oracle.ide.net.URLFileSystem;

/**
 * The Java side of a project.
 */
public final class JavaProject
{
    private final Project _project;

    private JavaProject(Project project)
    {
        _project = project;
    }

    public static JavaProject getInstance(Project project)
    {
        return new JavaProject(project);
    }

    /**
     * The package of the most recently modified .java file on the source path, or null when
     * there is none.
     */
    public String getMostRecentPackage()
    {
        String pkg = null;
        long newest = Long.MIN_VALUE;
        for (URL root : PathsConfiguration.getInstance(_project).getSourcePath())
        {
            Path dir = Paths.get(URLFileSystem.getPlatformPathName(root));
            if (!Files.isDirectory(dir))
                continue;
            try (Stream<Path> files = Files.walk(dir))
            {
                for (Path f : (Iterable<Path>)files.filter(p -> p.toString().endsWith(".java"))::iterator)
                {
                    long modified = f.toFile().lastModified();
                    if (modified > newest)
                    {
                        newest = modified;
                        pkg = dir.relativize(f.getParent()).toString().replace(File.separatorChar, '.');
                    }
                }
            }
            catch (IOException e)
            {
                throw new UncheckedIOException(e);
            }
        }
        return pkg;
    }
}
