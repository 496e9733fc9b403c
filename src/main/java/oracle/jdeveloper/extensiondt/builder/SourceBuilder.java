package oracle.jdeveloper.extensiondt.builder;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Collection;

import javax.lang.model.SourceVersion;

import oracle.ide.Context;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.panels.TraversableContext;
import oracle.ide.util.Namespace;
import oracle.jdeveloper.extensiondt.Progress;
import oracle.jdeveloper.model.PathsConfiguration;

/**
 * Base of the builders that write Java sources into the project's first source root, and
 * helpers shared by all builders for reading and checking the bound values.
 */
abstract class SourceBuilder implements Builder
{
    /**
     * Ids: dot-separated words of letters, digits, '_' and '-'.
     */
    static final String ID = "[\\w-]+(\\.[\\w-]+)*";

    /**
     * Writes the sources into project (null when the context has none), adding their URLs to
     * urls.
     */
    protected abstract void writeSources(Progress p, Namespace data, Project project,
                                         Collection<URL> urls) throws BuilderException;

    /**
     * Changes the manifest once the sources are written; nothing in this base.
     */
    protected void updateManifest(Namespace data) throws BuilderException
    {
    }

    public final void build(Progress p, TraversableContext data) throws BuilderException
    {
        Collection<URL> urls = new ArrayList<URL>();
        writeSources(p, data, ideContext(data).getProject(), urls);
        step(p, 0.6);
        updateManifest(data);
        data.put("__urlsToOpen", urls);
        p.setProgress(1);
    }

    static Context ideContext(Namespace data)
    {
        return (Context)data.get(Context.class.getName());
    }

    /**
     * The trimmed text bound under key; "" when nothing is bound.
     */
    static String text(Namespace data, String key)
    {
        Object value = data.get(key);
        return value == null ? "" : value.toString().trim();
    }

    static boolean flag(Namespace data, String key)
    {
        return Boolean.TRUE.equals(data.get(key));
    }

    static String require(Namespace data, String key, String what) throws BuilderException
    {
        String s = text(data, key);
        if (s.isEmpty())
        {
            throw new BuilderException(key, "Enter " + what + ".", null);
        }
        return s;
    }

    static String requireId(Namespace data, String key) throws BuilderException
    {
        String id = require(data, key, "an id");
        if (!id.matches(ID))
        {
            throw new BuilderException(key, "\"" + id + "\" is not a valid id.", null);
        }
        return id;
    }

    static String requireClassName(Namespace data, String key) throws BuilderException
    {
        String name = require(data, key, "a class name");
        if (!SourceVersion.isName(name))
        {
            throw new BuilderException(key, "\"" + name + "\" is not a valid class name.", null);
        }
        return name;
    }

    /**
     * A valid class name whose source is in none of the project's source roots.
     */
    static String requireNewClass(Namespace data, Project project, String key)
        throws BuilderException
    {
        String name = requireClassName(data, key);
        if (hasSource(project, name))
        {
            throw new BuilderException(key, "The class " + name + " already exists.", null);
        }
        return name;
    }

    /**
     * True when one of the project's source roots holds the class's source.
     */
    static boolean hasSource(Project project, String className)
    {
        for (URL root : PathsConfiguration.getInstance(project).getSourcePath())
        {
            if (URLFileSystem.exists(sourceURL(root, className)))
            {
                return true;
            }
        }
        return false;
    }

    static Project requireProject(Namespace data) throws BuilderException
    {
        Project project = ideContext(data).getProject();
        if (project == null)
        {
            throw new BuilderException(null, "Select a project first.", null);
        }
        return project;
    }

    /**
     * Reports the fraction done, or stops the build when the user has canceled.
     */
    static void step(Progress p, double fraction) throws BuilderException
    {
        if (p.isCanceled())
        {
            throw new BuilderException(null, "Canceled.", null);
        }
        p.setProgress(fraction);
    }

    static URL sourceURL(URL root, String className)
    {
        return URLFactory.newURL(root, className.replace('.', '/') + ".java");
    }

    static String simpleName(String className)
    {
        return className.substring(className.lastIndexOf('.') + 1);
    }

    static String packageName(String className)
    {
        int dot = className.lastIndexOf('.');
        return dot < 0 ? "" : className.substring(0, dot);
    }

    /**
     * How code in class from refers to class to: by simple name in the same package.
     */
    static String ref(String from, String to)
    {
        return packageName(from).equals(packageName(to)) ? simpleName(to) : to;
    }

    /**
     * s as a Java string literal.
     */
    static String quote(String s)
    {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\r", "")
            .replace("\n", "\\n") + "\"";
    }

    /**
     * Writes a class into the project's first source root, with its package line before text.
     */
    static URL writeClass(Project project, String className, String text) throws BuilderException
    {
        URL root = PathsConfiguration.getInstance(project).getSourcePath().iterator().next();
        String pkg = packageName(className);
        String source = pkg.isEmpty() ? text : "package " + pkg + ";\n\n" + text;
        URL url = sourceURL(root, className);
        write(url, source.getBytes(StandardCharsets.UTF_8));
        return url;
    }

    /**
     * Writes a new file, with any missing folders; fails when the file exists.
     */
    static void write(URL url, byte[] bytes) throws BuilderException
    {
        try
        {
            Path path = Paths.get(URLFileSystem.getPlatformPathName(url));
            Files.createDirectories(path.getParent());
            Files.write(path, bytes, StandardOpenOption.CREATE_NEW);
        }
        catch (IOException e)
        {
            throw new BuilderException(null, "Cannot write " + url + ".", e);
        }
    }
}
