/*
 * Adds an addin to an extension project. validate requires an open project and a new class name,
 * writeSources generates a class that implements Addin with an empty initialize, and addEntry
 * appends an addin element naming that class under the addin hook.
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
import oracle.jdeveloper.extensiondt.Progress;

import org.w3c.dom.Element;

/**
 * edt.addinBuilder: writes an addin class and adds it to the manifest's addin hook.
 */
final class AddinBuilder extends ManifestEntryBuilder
{
    AddinBuilder()
    {
        super("Add Addin");
    }

    public void validate(TraversableContext data) throws BuilderException
    {
        // requireProject runs first, so a missing project is reported before the class name is
        // checked.
        requireNewClass(data, requireProject(data), "__addinclass");
    }

    @Override
    protected void writeSources(Progress p, Namespace data, Project project, Collection<URL> urls)
        throws BuilderException
    {
        String addin = text(data, "__addinclass");
        urls.add(writeClass(project, addin, """
            import oracle.ide.Addin;

            /**
             * The extension's addin, created and initialized when the IDE loads the extension.
             */
            public final class %s implements Addin
            {
                public void initialize()
                {
                }
            }
            """.formatted(simpleName(addin))));
    }

    @Override
    protected void addEntry(AbstractModel model, Namespace data) throws XmlCommitException
    {
        // hook creates the hooks and addin-hook elements when they are missing.
        Element addin = EDTXmlModelUtils.appendElement(hook(model, "addin-hook"), "addin");
        // The class name is the element's text, not an attribute.
        addin.setTextContent(text(data, "__addinclass"));
        // headless is written only when the flag is set; an unset flag leaves the attribute out
        // instead of writing false.
        if (flag(data, "__headless"))
        {
            addin.setAttribute("headless", "true");
        }
        // An empty loadset leaves the attribute out entirely.
        if (!text(data, "__loadset").isEmpty())
        {
            addin.setAttribute("loadset", text(data, "__loadset"));
        }
    }
}
