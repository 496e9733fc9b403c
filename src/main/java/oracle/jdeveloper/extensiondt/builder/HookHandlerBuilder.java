/*
 * Registers a hook handler in the manifest. validate requires a namespace and a local name in
 * element-name form, rejects a pair that an existing hook-handler already declares, and requires a
 * class name. writeSources writes a stub handler class only when there is a project and the class
 * is neither found by the project's Java manager nor present as source. addEntry appends a
 * hook-handler element with the three values under the hook-handler hook.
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
import oracle.jdeveloper.extensiondt.XmlKeys;
import oracle.jdeveloper.java.JavaManager;

import org.w3c.dom.Element;

/**
 * edt.hookHandlerBuilder: adds a hook handler to the manifest's hook-handler hook, and writes
 * its class when the project has no class of that name.
 */
final class HookHandlerBuilder extends ManifestEntryBuilder
{
    HookHandlerBuilder()
    {
        super("Add Hook Handler");
    }

    public void validate(TraversableContext data) throws BuilderException
    {
        String namespace = require(data, "__namespace", "a namespace");
        String name = require(data, "__localName", "a local name");
        // The name must start with a letter or underscore, followed by word characters, dots or
        // hyphens: "my-hook.v2" passes, while "2hook" and "a:b" fail.
        if (!name.matches("[A-Za-z_][\\w.-]*"))
        {
            throw new BuilderException("__localName", "\"" + name + "\" is not a valid element name.",
                null);
        }
        // A match needs both attributes to be equal, so the same tag-name in a different namespace
        // is allowed.
        if (exists(model(data), "hook-handler", "tag-name", name, "namespace", namespace))
        {
            throw new BuilderException("__localName", "A handler for " + name + " already exists.",
                null);
        }
        // Only a class name is required, not a new class; for an existing class, writeSources
        // writes nothing.
        requireClassName(data, "__handlerClass");
    }

    @Override
    protected void writeSources(Progress p, Namespace data, Project project, Collection<URL> urls)
        throws BuilderException
    {
        String cls = text(data, "__handlerClass");
        // validate never required a project, so project may be null; in that case no source is
        // written.
        if (project == null || JavaManager.getInstance(project).getClass(cls) != null
            || hasSource(project, cls))
        {
            return;
        }
        urls.add(writeClass(project, cls, """
            /**
             * Handles the %2$s elements (namespace %3$s) of the manifests that use this hook.
             */
            public final class %1$s
            {
            }
            """.formatted(simpleName(cls), text(data, "__localName"), text(data, "__namespace"))));
    }

    @Override
    protected void addEntry(AbstractModel model, Namespace data) throws XmlCommitException
    {
        // The element is found or created through its declared key, which also creates the hooks
        // element when it is missing.
        Element hook = (Element)EDTXmlModelUtils.findOrCreateNode(model, XmlKeys.KEY_HOOK_HANDLER_HOOK);
        Element handler = EDTXmlModelUtils.appendElement(hook, "hook-handler");
        handler.setAttribute("tag-name", text(data, "__localName"));
        handler.setAttribute("namespace", text(data, "__namespace"));
        handler.setAttribute("handler-class", text(data, "__handlerClass"));
    }
}
