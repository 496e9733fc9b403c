/*
 * Tests edt.hookHandlerBuilder from CoreBuilders. validate names a bad namespace, local name or
 * handler class through the BuilderException key. build registers a hook-handler in the project's
 * extension.xml and leaves an existing handler source as it was.
 */
package oracle.jdeveloper.extensiondt.builder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Collection;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.ide.Context;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.panels.TraversableContext;
import oracle.ide.util.Namespace;
import oracle.jdeveloper.extensiondt.Progress;
import oracle.jdevimpl.extensiondt.TestIde;

import org.junit.Test;

public class HookHandlerBuilderTest
{
    private final Builder _builder = new CoreBuilders().getBuilder("edt.hookHandlerBuilder");

    @Test
    public void validateNamesTheFieldOfABadInput() throws Exception
    {
        // The defaults are namespace urn:p5, local name my-hook and handler class p5.Handler; null
        // means they pass.
        TraversableContext data = data("P5HookRules", "p5.Handler");
        assertEquals(null, keyOf(data));
        assertEquals("__namespace", keyWith(data, "__namespace", " "));
        assertEquals("__localName", keyWith(data, "__localName", "1bad"));
        assertEquals("__handlerClass", keyWith(data, "__handlerClass", "p5..Handler"));
    }

    @Test
    public void anExistingClassIsKeptAndTheSameHandlerIsRefusedNextTime() throws Exception
    {
        TraversableContext data = data("P5HookExisting", "p5.Existing");
        // The handler source is written before building, so build finds the class already there.
        File src = new File(TestIde.folder(), "P5HookExisting/src/p5/Existing.java");
        src.getParentFile().mkdirs();
        Files.writeString(src.toPath(), "package p5; public class Existing { int x; }");
        _builder.validate(data);
        _builder.build(Progress.nullProgress(), data);
        // Nothing is queued to open and the source keeps its text, so build did not write over the
        // existing class.
        assertTrue(((Collection<?>)data.get("__urlsToOpen")).isEmpty());
        assertEquals("package p5; public class Existing { int x; }", Files.readString(src.toPath()));
        // The manifest now holds the hook-handler for my-hook in urn:p5 with p5.Existing;
        // validating the same data again fails on __localName.
        assertTrue(ManifestEntryBuilder.exists(ManifestEntryBuilder.model(data), "hook-handler",
            "tag-name", "my-hook", "namespace", "urn:p5", "handler-class", "p5.Existing"));
        assertEquals("__localName", keyOf(data));
    }

    /**
     * Makes an extension project of that name and binds the XML model of its
     * src/META-INF/extension.xml, so tests with different names use separate manifests.
     */
    private static TraversableContext data(String name, String handlerClass) throws Exception
    {
        Project project = TestIde.extensionProject(name);
        Namespace data = new Namespace();
        Context context = TestIde.context(project);
        data.put(Context.class.getName(), context);
        data.put("__xmlModel", ((XMLSourceNode)NodeFactory.findOrCreate(new File(TestIde.folder(),
            name + "/src/META-INF/extension.xml").toURI().toURL())).getXmlContext().getModel());
        data.put("__namespace", "urn:p5");
        data.put("__localName", "my-hook");
        data.put("__handlerClass", handlerClass);
        return new TraversableContext(data, 1);
    }

    /**
     * Swaps one value in, validates, then restores the old one, so the shared data stays valid for
     * the next check.
     */
    private String keyWith(TraversableContext data, String key, String value)
    {
        Object old = data.put(key, value);
        String result = keyOf(data);
        data.put(key, old);
        return result;
    }

    private String keyOf(TraversableContext data)
    {
        try
        {
            _builder.validate(data);
            return null;
        }
        catch (BuilderException e)
        {
            return e.getKey();
        }
    }
}
