/*
 * Checks validate of edt.wizardBuilder: an empty category passes, an empty folder is refused, and
 * a wizard class whose package segment is the Java keyword new is refused.
 */
package oracle.jdeveloper.extensiondt.builder;

import static org.junit.Assert.assertEquals;

import oracle.ide.Context;
import oracle.ide.model.Project;
import oracle.ide.panels.TraversableContext;
import oracle.ide.util.Namespace;
import oracle.jdevimpl.extensiondt.TestIde;

import org.junit.Test;

public class WizardBuilderTest
{
    private static Project _project;

    @Test
    public void validateNamesTheFieldOfEachWrongInput() throws Exception
    {
        assertEquals(null, keyOf("__category", ""));
        assertEquals("__folder", keyOf("__folder", ""));
        assertEquals("__wizardClass", keyOf("__wizardClass", "p7.new.Wizard"));
    }

    private static String keyOf(String key, Object value) throws Exception
    {
        // The project is made on the first call and shared by later ones.
        if (_project == null)
            _project = TestIde.extensionProject("P7Wizard");
        Namespace data = new Namespace();
        data.put(Context.class.getName(), TestIde.context(_project));
        data.put("__name", "P7 Wizard");
        data.put("__folder", "General");
        data.put("__wizardClass", "p7.wizard.P7Wizard");
        data.put(key, value);
        try
        {
            new GalleryBuilders().getBuilder("edt.wizardBuilder").validate(new TraversableContext(data, 1));
            return null;
        }
        catch (BuilderException e)
        {
            return e.getKey();
        }
    }
}
