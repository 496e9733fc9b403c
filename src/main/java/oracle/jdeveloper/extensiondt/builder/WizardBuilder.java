/*
 * Adds a gallery item to an extension: validate checks the project, the name, the folder and that
 * the wizard class is new. writeSources then generates a Wizard subclass from a text template, and
 * addEntry appends an item element to the manifest's gallery hook. Both read the same bound keys,
 * so the class and the manifest item describe one item.
 */
package oracle.jdeveloper.extensiondt.builder;

import java.net.URL;
import java.util.Collection;

import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlCommitException;
import oracle.ide.model.Project;
import oracle.ide.panels.TraversableContext;
import oracle.ide.util.Namespace;
import oracle.jdeveloper.extensiondt.EDTXmlModelUtils;
import oracle.jdeveloper.extensiondt.IconReference;
import oracle.jdeveloper.extensiondt.Progress;

import org.w3c.dom.Element;

/**
 * edt.wizardBuilder: writes a wizard class and adds its item to the manifest's gallery hook.
 */
final class WizardBuilder extends ManifestEntryBuilder
{
    WizardBuilder()
    {
        super("Add Gallery Item");
    }

    public void validate(TraversableContext data) throws BuilderException
    {
        Project project = requireProject(data);
        require(data, "__name", "a name");
        require(data, "__folder", "a folder");
        // All of the project's source roots are checked, not only the first one that writeClass
        // writes into, so the class cannot end up with a second source in another root.
        requireNewClass(data, project, "__wizardClass");
    }

    @Override
    protected void writeSources(Progress p, Namespace data, Project project, Collection<URL> urls)
        throws BuilderException
    {
        // Read with text rather than requireNewClass, so this relies on validate having already
        // checked the name.
        String cls = text(data, "__wizardClass");
        IconReference icon = (IconReference)data.get("__icon");
        // Only a standard icon can be written as code; any other icon leaves the generated getIcon
        // returning null, though addEntry still puts the icon into the manifest.
        boolean standardIcon = icon != null && icon.isStandardIcon();
        // Placeholders: 1 is the simple name, 2 and 3 the quoted name and description, 4 the icon
        // import or nothing, 5 the icon expression. For ext.gallery.MyWizard named My "X", the
        // class is MyWizard, getShortLabel returns "My \"X\"", and writeClass puts package
        // ext.gallery; above it.
        urls.add(writeClass(project, cls, """
            import javax.swing.Icon;
            import javax.swing.JOptionPane;

            import oracle.ide.Context;
            import oracle.ide.Ide;
            import oracle.ide.wizard.Wizard;
            %4$s
            /**
             * The gallery item %2$s.
             */
            public final class %1$s extends Wizard
            {
                public boolean isAvailable(Context context)
                {
                    return context.getProject() != null;
                }

                public boolean invoke(Context context)
                {
                    JOptionPane.showMessageDialog(Ide.getMainWindow(), getLongLabel(), getShortLabel(),
                        JOptionPane.INFORMATION_MESSAGE);
                    return true;
                }

                public String getShortLabel()
                {
                    return %2$s;
                }

                public String getLongLabel()
                {
                    return %3$s;
                }

                public Icon getIcon()
                {
                    return %5$s;
                }
            }
            """.formatted(simpleName(cls), quote(text(data, "__name")),
                quote(text(data, "__description")),
                standardIcon ? "import oracle.javatools.icons.OracleIcons;\n" : "",
                standardIcon ? "OracleIcons.getIcon(" + icon.getIconFieldText() + ")" : "null")));
    }

    @Override
    protected void addEntry(AbstractModel model, Namespace data) throws XmlCommitException
    {
        Element item = EDTXmlModelUtils.appendElement(hook(model, "gallery-hook"), "item");
        addText(item, "class", text(data, "__wizardClass"));
        addText(item, "name", text(data, "__name"));
        addText(item, "description", text(data, "__description"));
        IconReference icon = (IconReference)data.get("__icon");
        addText(item, "icon", icon == null ? null : icon.getManifestText());
        addText(item, "folder", text(data, "__folder"));
        addText(item, "category", text(data, "__category"));
        // The tools-menu element is written only when the flag is bound to Boolean.TRUE; otherwise
        // it is left out.
        if (flag(data, "__toolsMenu"))
        {
            addText(item, "tools-menu", "true");
        }
    }
}
