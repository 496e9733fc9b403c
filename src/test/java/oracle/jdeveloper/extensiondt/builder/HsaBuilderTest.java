package oracle.jdeveloper.extensiondt.builder;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import oracle.ide.Context;
import oracle.ide.panels.TraversableContext;
import oracle.ide.util.Namespace;
import oracle.jdevimpl.extensiondt.TestIde;

import org.junit.Test;

public class HsaBuilderTest
{
    @Test
    public void validateNamesTheClassFieldOfAMissingBadOrExistingClass() throws Exception
    {
        Context context = TestIde.context(TestIde.extensionProject("P6HsaRules"));
        File old = new File(TestIde.folder(), "P6HsaRules/src/p6/OldModel.java");
        Files.createDirectories(old.getParentFile().toPath());
        Files.writeString(old.toPath(), "package p6;\nclass OldModel {}\n");
        assertEquals("valid", keyOf(context, "p6.NewModel"));
        assertEquals("__class", keyOf(context, ""));
        assertEquals("__class", keyOf(context, "p6.1Model"));
        assertEquals("__class", keyOf(context, "p6.OldModel"));
    }

    private static String keyOf(Context context, String cls)
    {
        Namespace data = new Namespace();
        data.put(Context.class.getName(), context);
        data.put("__class", cls);
        try
        {
            new GalleryBuilders().getBuilder("edt.hsaBuilder").validate(new TraversableContext(data, 1));
            return "valid";
        }
        catch (BuilderException e)
        {
            return e.getKey();
        }
    }
}
