/*
 * Tests validate of edt.actionBuilder in a generated extension project. Each bad field yields a
 * BuilderException whose key names that field. After an action is built, reusing its id, then its
 * controller, then its command is refused.
 */
package oracle.jdeveloper.extensiondt.builder;

import static org.junit.Assert.assertEquals;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.ide.Context;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.panels.TraversableContext;
import oracle.ide.util.Namespace;
import oracle.jdeveloper.extensiondt.ExtensionProjectProperties;
import oracle.jdeveloper.extensiondt.Progress;
import oracle.jdevimpl.extensiondt.TestIde;

import org.junit.Test;

public class ActionBuilderTest
{
    private static Project _project;

    @Test
    public void validateNamesTheFieldOfEachWrongInput() throws Exception
    {
        // The project must exist before data reads its manifest URL; the static field shares it
        // with the helpers.
        _project = TestIde.extensionProject("P6Rules");
        assertEquals("valid", keyOf());
        assertEquals("__name", keyOf("__name", " "));
        assertEquals("__id", keyOf("__id", "p6 go"));
        assertEquals("__controller", keyOf("__controller", ""));
        assertEquals("__controller", keyOf("__controller", "p6.1Go"));
        assertEquals("__command", keyOf("__command", "p6.rules.GoController"));
        // A context without a project fails with an exception that names no field, hence null.
        assertEquals(null, keyOf(Context.class.getName(), TestIde.context(null)));

        // Building the default data writes p6.go into the manifest, so the same data now fails on
        // __id. With a fresh id the reused controller is refused, and with both fresh the reused
        // command is.
        new GalleryBuilders().getBuilder("edt.actionBuilder").build(Progress.nullProgress(), data());
        assertEquals("__id", keyOf());
        assertEquals("__controller", keyOf("__id", "p6.other"));
        assertEquals("__command", keyOf("__id", "p6.other", "__controller", "p6.rules.Other"));
    }

    /**
     * Valid action data, except for the given key, value pairs.
     */
    private static TraversableContext data(Object... pairs) throws Exception
    {
        // Each call reopens the project's manifest node, so validate sees entries from earlier
        // builds.
        XMLSourceNode node = (XMLSourceNode)NodeFactory.findOrCreate(
            ExtensionProjectProperties.getInstance(_project).getManifestURL());
        Namespace data = new Namespace();
        data.put(Context.class.getName(), TestIde.context(_project));
        data.put("__xmlNode", node);
        data.put("__xmlModel", node.getXmlContext().getModel());
        data.put("__name", "P6 Go");
        data.put("__id", "p6.go");
        data.put("__controller", "p6.rules.GoController");
        data.put("__command", "p6.rules.GoCommand");
        // Overrides come as alternating key, value arguments and are applied after the defaults.
        for (int i = 0; i < pairs.length; i += 2)
            data.put((String)pairs[i], pairs[i + 1]);
        return new TraversableContext(data, 1);
    }

    /**
     * The key of validate's exception for that data; "valid" when it passes.
     */
    private static String keyOf(Object... pairs) throws Exception
    {
        try
        {
            new GalleryBuilders().getBuilder("edt.actionBuilder").validate(data(pairs));
            return "valid";
        }
        catch (BuilderException e)
        {
            return e.getKey();
        }
    }
}
