/*
 * Tests validate of edt.prefPageBuilder and edt.projPageBuilder. A page's parent must lie under
 * its builder's own tree, and ids and class names must be well formed. After a preferences page is
 * built, the preferences builder refuses its id and its class.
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

public class SettingsPageBuilderTest
{
    private static Project _project;

    @Test
    public void validateNamesTheFieldOfEachWrongInput() throws Exception
    {
        _project = TestIde.extensionProject("P7Rules");
        // A preferences page may sit deeper under /preferences; /Project is refused for it, and
        // /Projects for a project page.
        assertEquals(null, keyOf("edt.prefPageBuilder", "__parent", "/preferences/texttools"));
        assertEquals("__parent", keyOf("edt.prefPageBuilder", "__parent", "/Project"));
        assertEquals("__parent", keyOf("edt.projPageBuilder", "__parent", "/Projects"));
        assertEquals("__id", keyOf("edt.prefPageBuilder", "__id", "p7 page"));
        // An empty data model passes by default, but p7.1Model, with a segment that begins with a
        // digit, is refused.
        assertEquals("__datamodel", keyOf("edt.prefPageBuilder", "__datamodel", "p7.1Model"));
        assertEquals("__className", keyOf("edt.projPageBuilder", "__className", "p7.Page-Panel"));

        // The build writes p7.page with p7.rules.P7PagePanel. Afterwards the preferences builder
        // refuses that id with a new class and that class with a new id, while the project page
        // builder still accepts the id with a new class.
        new GalleryBuilders().getBuilder("edt.prefPageBuilder").build(Progress.nullProgress(),
            data("edt.prefPageBuilder", "__name", "P7 Page"));
        assertEquals("__id", keyOf("edt.prefPageBuilder", "__className", "p7.rules.Other"));
        assertEquals(null, keyOf("edt.projPageBuilder", "__className", "p7.rules.Other"));
        assertEquals("__className", keyOf("edt.prefPageBuilder", "__id", "p7.other"));
    }

    /**
     * Valid page data for the builder, except that key holds value.
     */
    private static TraversableContext data(String builder, String key, Object value) throws Exception
    {
        Context context = TestIde.context(_project);
        XMLSourceNode node = (XMLSourceNode)NodeFactory.findOrCreate(
            ExtensionProjectProperties.getInstance(_project).getManifestURL());
        Namespace data = new Namespace();
        data.put(Context.class.getName(), context);
        data.put("__xmlNode", node);
        data.put("__xmlModel", node.getXmlContext().getModel());
        data.put("__name", "P7 Page");
        // The default parent depends on the builder: /preferences for preferences pages and
        // /Project otherwise.
        data.put("__parent", builder.equals("edt.prefPageBuilder") ? "/preferences" : "/Project");
        data.put("__id", "p7.page");
        data.put("__className", "p7.rules.P7PagePanel");
        data.put("__datamodel", "");
        data.put(key, value);
        return new TraversableContext(data, 1);
    }

    /**
     * The key of validate's exception for that data; null when valid.
     */
    private static String keyOf(String builder, String key, Object value) throws Exception
    {
        try
        {
            new GalleryBuilders().getBuilder(builder).validate(data(builder, key, value));
            return null;
        }
        catch (BuilderException e)
        {
            return e.getKey();
        }
    }
}
