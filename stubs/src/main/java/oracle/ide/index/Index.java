// Stand-in for the IDE host: a project's file index, answered by walking its source path.
package oracle.ide.index;

import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.model.PathsConfiguration;

/**
 * Queries run between lock and unlock; release ends the caller's use.
 */
public class Index
{
    private final Project _project;
    private final ReentrantLock _lock = new ReentrantLock();

    Index(Project project)
    {
        _project = project;
    }

    public void lock() throws InterruptedException, LockFailedException
    {
        if (!_lock.tryLock(30, TimeUnit.SECONDS))
            throw new LockFailedException("The index of " + _project.getShortLabel() + " is busy");
    }

    public void unlock()
    {
        _lock.unlock();
    }

    public void release()
    {
    }

    /**
     * The URLs of the files on the project's source path that meet the criteria.
     */
    public URL[] blockingQuery(QueryCriteria criteria) throws QueryFailedException
    {
        Pattern extension = Pattern.compile(".*", Pattern.DOTALL);
        for (Map.Entry<String, String> c : criteria.entrySet())
        {
            if (!"file.extension".equals(c.getKey()))
                throw new QueryFailedException("Unknown criterion " + c.getKey(), null);
            extension = Pattern.compile(c.getValue(), Pattern.CASE_INSENSITIVE);
        }
        List<URL> result = new ArrayList<>();
        for (URL root : PathsConfiguration.getInstance(_project).getSourcePath())
        {
            Path dir = Paths.get(URLFileSystem.getPlatformPathName(root));
            if (!Files.isDirectory(dir))
                continue;
            try (Stream<Path> files = Files.walk(dir))
            {
                for (Path f : (Iterable<Path>)files.filter(Files::isRegularFile)::iterator)
                {
                    String name = f.getFileName().toString();
                    int dot = name.lastIndexOf('.');
                    if (extension.matcher(dot < 0 ? "" : name.substring(dot)).matches())
                        result.add(URLFactory.newURL(f.toUri().toString()));
                }
            }
            catch (IOException e)
            {
                throw new QueryFailedException("Cannot read " + dir, e);
            }
        }
        return result.toArray(new URL[0]);
    }
}
