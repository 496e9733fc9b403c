// Stand-in for the IDE host: the project compiler (the JDK's compiler API).
package oracle.jdeveloper.compiler;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.tools.JavaCompiler;
import javax.tools.StandardJavaFileManager;
import javax.tools.ToolProvider;

import oracle.ide.model.Project;
import oracle.jdeveloper.model.PathsConfiguration;

/**
 * Compiles a project's sources into its output folder.
 */
public final class ProjectCompiler
{
    private ProjectCompiler()
    {
    }

    /**
     * Compiles every .java file on the project's source path against the class path; compiler
     * messages go to out. Returns false when compilation fails.
     */
    public static boolean compile(Project project, List<URL> classPath, Writer out)
        throws IOException
    {
        PathsConfiguration paths = PathsConfiguration.getInstance(project);
        List<File> sources = new ArrayList<>();
        List<String> roots = new ArrayList<>();
        for (URL root : paths.getSourcePath())
        {
            Path dir = toFile(root).toPath();
            roots.add(dir.toString());
            if (Files.isDirectory(dir))
            {
                try (Stream<Path> files = Files.walk(dir))
                {
                    files.filter(p -> p.toString().endsWith(".java")).forEach(p -> sources.add(p.toFile()));
                }
            }
        }
        if (sources.isEmpty())
        {
            return true;
        }
        File output = toFile(paths.getOutputDirectory());
        output.mkdirs();
        String cp = classPath.stream().map(u -> toFile(u).getPath())
            .collect(Collectors.joining(File.pathSeparator));
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        try (StandardJavaFileManager fm = javac.getStandardFileManager(null, null, null))
        {
            List<String> options = List.of("-d", output.getPath(), "-classpath", cp,
                "-sourcepath", String.join(File.pathSeparator, roots));
            return javac.getTask(out, fm, null, options, null,
                                 fm.getJavaFileObjectsFromFiles(sources)).call();
        }
    }

    private static File toFile(URL url)
    {
        try
        {
            return new File(url.toURI());
        }
        catch (Exception e)
        {
            throw new IllegalArgumentException(url.toString(), e);
        }
    }
}
