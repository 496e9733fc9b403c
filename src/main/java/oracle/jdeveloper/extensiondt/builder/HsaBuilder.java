/*
 * Generates one data-model class for an open project. validate requires a new class name, and
 * writeSources writes a class extending HashStructureAdapter with a private constructor, a
 * getInstance factory, and a getter and setter for a single property kept in the wrapped storage.
 */
package oracle.jdeveloper.extensiondt.builder;

import java.net.URL;
import java.util.Collection;

import oracle.ide.model.Project;
import oracle.ide.panels.TraversableContext;
import oracle.ide.util.Namespace;
import oracle.jdeveloper.extensiondt.Progress;

/**
 * edt.hsaBuilder: writes a data model class (a HashStructureAdapter) with one example property.
 */
final class HsaBuilder extends SourceBuilder
{
    public void validate(TraversableContext data) throws BuilderException
    {
        // requireProject must succeed before the class name is checked.
        requireNewClass(data, requireProject(data), "__class");
    }

    @Override
    protected void writeSources(Progress p, Namespace data, Project project, Collection<URL> urls)
        throws BuilderException
    {
        String cls = text(data, "__class");
        // The property key is the full class name plus ".example": com.acme.Settings gives
        // "com.acme.Settings.example", so distinct generated classes keep distinct keys in one
        // storage.
        urls.add(writeClass(project, cls, """
            import oracle.javatools.data.HashStructureAdapter;
            import oracle.javatools.data.PropertyStorage;

            /**
             * Settings kept in a property storage, such as a project.
             */
            public final class %1$s extends HashStructureAdapter
            {
                private static final String EXAMPLE = %2$s;

                private %1$s(PropertyStorage storage)
                {
                    super(storage);
                }

                public static %1$s getInstance(PropertyStorage storage)
                {
                    return new %1$s(storage);
                }

                public String getExample()
                {
                    return getPropertyStorage().getProperty(EXAMPLE);
                }

                public void setExample(String example)
                {
                    getPropertyStorage().setProperty(EXAMPLE, example);
                }
            }
            """.formatted(simpleName(cls), quote(cls + ".example"))));
    }
}
