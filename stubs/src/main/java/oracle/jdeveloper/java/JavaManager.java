// Stand-in for the IDE host: a project's Java model, read with the JDK's compiler API.
package oracle.jdeveloper.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import javax.lang.model.element.Element;
import javax.lang.model.element.ExecutableElement;
import javax.lang.model.element.Modifier;
import javax.lang.model.element.TypeElement;
import javax.lang.model.element.VariableElement;
import javax.lang.model.type.TypeKind;
import javax.lang.model.type.TypeMirror;
import javax.lang.model.util.ElementFilter;
import javax.lang.model.util.Elements;
import javax.lang.model.util.Types;
import javax.tools.JavaCompiler;
import javax.tools.StandardJavaFileManager;
import javax.tools.ToolProvider;

import com.sun.source.util.JavacTask;
import com.sun.source.util.TreePath;
import com.sun.source.util.Trees;

import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.jdeveloper.model.PathsConfiguration;

/**
 * The classes a project sees: its sources (parsed and analyzed by javac) and the running host's
 * class path. The model is read again when the project's source files have changed.
 */
public final class JavaManager
{
    private static final Map<Project, JavaManager> MANAGERS = new HashMap<>();

    private final Project _project;
    private List<File> _sources = new ArrayList<>();
    private long _stamp;
    private Model _model;

    private JavaManager(Project project)
    {
        _project = project;
    }

    public static synchronized JavaManager getInstance(Project project)
    {
        JavaManager m = MANAGERS.computeIfAbsent(project, JavaManager::new);
        m.refresh();
        return m;
    }

    public JavaClassLocator getJavaClassLocator()
    {
        return new JavaClassLocator(model());
    }

    /**
     * The class of this qualified name, or null when there is none.
     */
    public JavaClass getClass(String name)
    {
        return model().find(name);
    }

    /**
     * Lists the classes of the model.
     */
    public static final class JavaClassLocator
    {
        private final Model _model;

        private JavaClassLocator(Model model)
        {
            _model = model;
        }

        /**
         * The qualified names of the project's source classes and of the classes in the class
         * path's folders.
         */
        public Collection<String> getAllClasses()
        {
            return new ArrayList<>(_model._names);
        }
    }

    private synchronized void refresh()
    {
        List<File> sources = new ArrayList<>();
        long stamp = 0;
        if (_project != null)
        {
            for (URL root : PathsConfiguration.getInstance(_project).getSourcePath())
            {
                for (Path p : files(Paths.get(URLFileSystem.getPlatformPathName(root)), ".java"))
                {
                    sources.add(p.toFile());
                    stamp = 31 * stamp + p.toFile().lastModified();
                }
            }
        }
        if (!sources.equals(_sources) || stamp != _stamp)
        {
            _sources = sources;
            _stamp = stamp;
            _model = null;
        }
    }

    private synchronized Model model()
    {
        if (_model == null)
            _model = new Model(_sources);
        return _model;
    }

    private static List<Path> files(Path dir, String suffix)
    {
        List<Path> result = new ArrayList<>();
        if (Files.isDirectory(dir))
        {
            try (Stream<Path> s = Files.walk(dir))
            {
                s.filter(p -> p.toString().endsWith(suffix) && Files.isRegularFile(p)).sorted().forEach(result::add);
            }
            catch (IOException e)
            {
                throw new UncheckedIOException(e);
            }
        }
        return result;
    }

    /**
     * One javac analysis of the sources; one JavaClass object per class.
     */
    private static final class Model
    {
        private final Elements _elements;
        private final Types _types;
        private final Trees _trees;
        private final Map<String, Cls> _classes = new HashMap<>();
        private final Set<String> _names = new LinkedHashSet<>();

        Model(List<File> sources)
        {
            String classPath = System.getProperty("java.class.path", "");
            JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
            StandardJavaFileManager fm = javac.getStandardFileManager(null, null, StandardCharsets.UTF_8);
            JavacTask task = (JavacTask)javac.getTask(null, fm, d -> { }, List.of("-proc:none", "-classpath", classPath),
                                                      null, fm.getJavaFileObjectsFromFiles(sources));
            _elements = task.getElements();
            _types = task.getTypes();
            _trees = Trees.instance(task);
            try
            {
                // javac refuses to analyze no files; the class path is still read below
                for (Element e : sources.isEmpty() ? List.<Element>of() : task.analyze())
                    addSource(e);
            }
            catch (IOException e)
            {
                throw new UncheckedIOException(e);
            }
            for (String entry : classPath.split(File.pathSeparator))
            {
                Path dir = Paths.get(entry);
                for (Path p : entry.isEmpty() ? List.<Path>of() : files(dir, ".class"))
                {
                    String name = dir.relativize(p).toString();
                    if (name.indexOf('$') < 0 && name.indexOf('-') < 0)
                        _names.add(name.substring(0, name.length() - 6).replace(File.separatorChar, '.'));
                }
            }
        }

        private void addSource(Element e)
        {
            if (e instanceof TypeElement)
            {
                _names.add(((TypeElement)e).getQualifiedName().toString());
                for (Element member : e.getEnclosedElements())
                    addSource(member);
            }
        }

        synchronized JavaClass find(String name)
        {
            Cls c = _classes.get(name);
            if (c != null)
                return c;
            TypeElement type = _elements.getTypeElement(name);
            return type == null ? null : wrap(type);
        }

        private Cls wrap(TypeElement type)
        {
            return _classes.computeIfAbsent(type.getQualifiedName().toString(), n -> new Cls(type));
        }

        private JavaType type(TypeMirror t)
        {
            if (t.getKind() == TypeKind.DECLARED)
                return wrap((TypeElement)_types.asElement(t));
            String name = _types.erasure(t).toString();
            return () -> name;
        }

        private void collect(Cls c, Set<JavaType> result)
        {
            if (result.add(c))
            {
                for (TypeMirror s : _types.directSupertypes(c._type.asType()))
                {
                    if (s.getKind() == TypeKind.DECLARED)
                        collect(wrap((TypeElement)_types.asElement(s)), result);
                }
            }
        }

        private boolean matches(List<? extends VariableElement> params, JavaType[] types)
        {
            if (params.size() != types.length)
                return false;
            for (int i = 0; i < types.length; i++)
            {
                if (types[i] == null
                    || !types[i].getQualifiedName().equals(_types.erasure(params.get(i).asType()).toString()))
                    return false;
            }
            return true;
        }

        private final class Cls implements JavaClass
        {
            private final TypeElement _type;

            Cls(TypeElement type)
            {
                _type = type;
            }

            public String getQualifiedName()
            {
                return _type.getQualifiedName().toString();
            }

            public URL getURL()
            {
                synchronized (Model.this)
                {
                    TreePath path = _trees.getPath(_type);
                    if (path != null)
                        return URLFactory.newURL(path.getCompilationUnit().getSourceFile().toUri().toString());
                    return ClassLoader.getSystemResource(
                        _elements.getBinaryName(_type).toString().replace('.', '/') + ".class");
                }
            }

            public Collection<JavaType> getHierarchy()
            {
                synchronized (Model.this)
                {
                    Set<JavaType> result = new LinkedHashSet<>();
                    collect(this, result);
                    return result;
                }
            }

            public JavaMethod getMethod(String name, JavaType[] parameterTypes)
            {
                synchronized (Model.this)
                {
                    for (ExecutableElement m : ElementFilter.methodsIn(_elements.getAllMembers(_type)))
                    {
                        if (m.getSimpleName().contentEquals(name) && matches(m.getParameters(), parameterTypes))
                        {
                            boolean isStatic = m.getModifiers().contains(Modifier.STATIC);
                            JavaType returnType = type(m.getReturnType());
                            return new JavaMethod()
                            {
                                public boolean isStatic()
                                {
                                    return isStatic;
                                }

                                public JavaType getReturnType()
                                {
                                    return returnType;
                                }
                            };
                        }
                    }
                    return null;
                }
            }
        }
    }
}
