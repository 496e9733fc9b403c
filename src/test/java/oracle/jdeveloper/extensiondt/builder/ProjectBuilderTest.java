/*
 * Tests validate of edt.projectBuilder on valid new-project data with one field changed, expecting
 * the BuilderException key to name that field. It then checks the same data again once files exist
 * in the project folder.
 */
package oracle.jdeveloper.extensiondt.builder;

import static org.junit.Assert.assertEquals;

import java.io.File;

import oracle.ide.Context;
import oracle.ide.panels.TraversableContext;
import oracle.ide.util.Namespace;
import oracle.jdeveloper.extensiondt.Platform;
import oracle.jdeveloper.extensiondt.PlatformDefinitions;
import oracle.jdevimpl.extensiondt.TestIde;

import org.junit.Test;

public class ProjectBuilderTest
{
    @Test
    public void validateNamesTheFieldOfEachWrongInput() throws Exception
    {
        File dir = new File(TestIde.folder(), "P1Rules");
        assertEquals(null, keyOf("__name", "P1Rules.jpr"));
        assertEquals("__name", keyOf("__name", " "));
        // The name must end in .jpr, hold no folder separator and not be blank.
        assertEquals("__name", keyOf("__name", "P1Rules"));
        assertEquals("__name", keyOf("__name", "a/P1Rules.jpr"));
        assertEquals("__directory", keyOf("__directory", ""));
        assertEquals("__id", keyOf("__id", "bad id"));
        // Though well formed, the id ide.samples.database is refused.
        assertEquals("__id", keyOf("__id", "ide.samples.database"));
        assertEquals("__displayName", keyOf("__displayName", ""));
        assertEquals("__version", keyOf("__version", ""));
        // A .txt bundle path is refused where the default p1/rules/Res.properties passes.
        assertEquals("__bundle", keyOf("__bundle", "p1/Res.txt"));
        // A null platform, and a platform whose installation folder does not exist, are both
        // refused.
        assertEquals("__targetPlatform", keyOf("__targetPlatform", null));
        File none = new File(dir, "none");
        assertEquals("__targetPlatform", keyOf("__targetPlatform", new Platform(
            PlatformDefinitions.getInstance(null).createDefinition("p1.none", none.toURI().toURL(),
                new File(none, "bin/x.boot").toURI().toURL()))));

        // An existing extension.xml makes the default data fail on __directory; once P1Rules.jpr
        // exists too, __name is the field reported.
        new File(dir, "src/META-INF").mkdirs();
        new File(dir, "src/META-INF/extension.xml").createNewFile();
        assertEquals("__directory", keyOf("__name", "P1Rules.jpr"));
        new File(dir, "P1Rules.jpr").createNewFile();
        assertEquals("__name", keyOf("__name", "P1Rules.jpr"));
    }

    /**
     * The key of validate's exception when key holds value in otherwise valid data; null when valid.
     */
    private static String keyOf(String key, Object value) throws Exception
    {
        // Each call builds fresh data on the main window's context with no project, then
        // overwrites one key.
        Context context = TestIde.context(null);
        Namespace data = new Namespace();
        data.put(Context.class.getName(), context);
        data.put("__name", "P1Rules.jpr");
        data.put("__directory", new File(TestIde.folder(), "P1Rules").getPath());
        data.put("__id", "p1.rules");
        data.put("__version", "1.0");
        data.put("__displayName", "P1 Rules");
        data.put("__bundle", "p1/rules/Res.properties");
        data.put("__targetPlatform",
            PlatformDefinitions.getActiveDefinition(context).getPlatform(context));
        data.put(key, value);
        try
        {
            new GalleryBuilders().getBuilder("edt.projectBuilder").validate(new TraversableContext(data, 1));
            return null;
        }
        catch (BuilderException e)
        {
            return e.getKey();
        }
    }
}
