/*
 * Adds a settings page either to the preferences or to project properties; the two cases differ
 * only in _root. validate requires a project and a name, a parent path equal to _root or under it,
 * an id that no page under that parent uses yet, an optional data model with a valid name, and a
 * new panel class. writeSources generates a DefaultTraversablePanel that shows the name, plus a
 * helper that fetches the data model when one is given. addEntry appends a page element under the
 * settings-ui hook.
 */
package oracle.jdeveloper.extensiondt.builder;

import java.net.URL;
import java.util.Collection;

import javax.lang.model.SourceVersion;

import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlCommitException;
import oracle.ide.model.Project;
import oracle.ide.panels.TraversableContext;
import oracle.ide.util.Namespace;
import oracle.jdeveloper.extensiondt.EDTXmlModelUtils;
import oracle.jdeveloper.extensiondt.Progress;

import org.w3c.dom.Element;

/**
 * edt.prefPageBuilder and edt.projPageBuilder: write a settings panel and add its page to the
 * manifest's settings-ui hook, under a parent within the builder's root.
 */
final class SettingsPageBuilder extends ManifestEntryBuilder
{
    /**
     * Either "/preferences" or "/Project", as GalleryBuilders passes it; it limits the parent and
     * selects the generated helper's context key.
     */
    private final String _root;

    SettingsPageBuilder(String root)
    {
        super("Add Settings Page");
        _root = root;
    }

    public void validate(TraversableContext data) throws BuilderException
    {
        Project project = requireProject(data);
        require(data, "__name", "a name");
        String parent = parent(data);
        // With root "/Project", both "/Project" and "/Project/Java" pass, but "/ProjectX" fails
        // because the prefix checked includes the slash.
        if (!parent.equals(_root) && !parent.startsWith(_root + "/"))
        {
            throw new BuilderException("__parent", "The parent page must lie under " + _root + ".",
                null);
        }
        String id = requireId(data, "__id");
        // parent has its trailing slash removed, so "/Project/" and "/Project" count as the same
        // parent.
        if (exists(model(data), "page", "parent", parent, "id", id))
        {
            throw new BuilderException("__id", "The page " + parent + "/" + id + " already exists.",
                null);
        }
        String model = text(data, "__datamodel");
        // SourceVersion.isName accepts a qualified name such as com.acme.Model but rejects
        // keywords and empty segments.
        if (!model.isEmpty() && !SourceVersion.isName(model))
        {
            throw new BuilderException("__datamodel", "\"" + model + "\" is not a valid class name.",
                null);
        }
        requireNewClass(data, project, "__className");
    }

    /**
     * The bound parent: a page (whose text is its path) or a typed path.
     */
    private static String parent(Namespace data)
    {
        String parent = text(data, "__parent");
        // Only one trailing slash is removed: "/preferences//" becomes "/preferences/".
        return parent.endsWith("/") ? parent.substring(0, parent.length() - 1) : parent;
    }

    @Override
    protected void writeSources(Progress p, Namespace data, Project project, Collection<URL> urls)
        throws BuilderException
    {
        String cls = text(data, "__className");
        String model = text(data, "__datamodel");
        // Slots: %1$s is the simple name, %2$s the quoted page name, %3$s the import, %4$s and
        // %5$s the hint lines in onEntry and onExit, and %6$s the model helper; each optional slot
        // is empty without a data model. The hints end in a newline, so the four spaces after them
        // indent the closing brace. The helper reads "oracle.ide.model.Project" from the context
        // for the project root and "oracle.javatools.data.PropertyStorage" otherwise.
        urls.add(writeClass(project, cls, """
            import javax.swing.JLabel;

            import oracle.ide.panels.DefaultTraversablePanel;
            import oracle.ide.panels.TraversableContext;
            import oracle.ide.panels.TraversalException;
            %3$s
            /**
             * The settings page %2$s.
             */
            public final class %1$s extends DefaultTraversablePanel
            {
                public %1$s()
                {
                    add(new JLabel(%2$s));
                }

                public void onEntry(TraversableContext tc)
                {
            %4$s    }

                public void onExit(TraversableContext tc) throws TraversalException
                {
            %5$s    }
            %6$s}
            """.formatted(simpleName(cls), quote(text(data, "__name")),
                model.isEmpty() ? "" : "import oracle.javatools.data.PropertyStorage;\n",
                model.isEmpty() ? "" : "        // Show the values of model(tc) in this page.\n",
                model.isEmpty() ? "" : "        // Store this page's values in model(tc).\n",
                model.isEmpty() ? "" : """

                    /**
                     * The page's data, kept in the storage the settings dialog edits.
                     */
                    private static %1$s model(TraversableContext tc)
                    {
                        return %1$s.getInstance((PropertyStorage)tc.get(%2$s));
                    }
                """.formatted(ref(cls, model), quote(_root.equals("/Project")
                    ? "oracle.ide.model.Project" : "oracle.javatools.data.PropertyStorage")))));
    }

    @Override
    protected void addEntry(AbstractModel model, Namespace data) throws XmlCommitException
    {
        Element page = EDTXmlModelUtils.appendElement(hook(model, "settings-ui-hook"), "page");
        page.setAttribute("id", text(data, "__id"));
        // This is the same slash-trimmed parent that validate checked for duplicates.
        page.setAttribute("parent", parent(data));
        addText(page, "label", text(data, "__name"));
        addText(page, "traversable-class", text(data, "__className"));
        // Without a data model the text is empty, so addText leaves data-class out.
        addText(page, "data-class", text(data, "__datamodel"));
    }
}
