package oracle.jdeveloper.extensiondt.builder;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import oracle.ide.Context;
import oracle.ide.panels.TraversableContext;
import oracle.ide.util.Namespace;
import oracle.jdevimpl.extensiondt.TestIde;

import org.junit.Test;

public class AddinBuilderTest
{
    @Test
    public void validateNamesTheClassFieldOfAMissingBadOrExistingClass() throws Exception
    {
        Context context = TestIde.context(TestIde.extensionProject("P6AddinRules"));
        File old = new File(TestIde.folder(), "P6AddinRules/src/p6/OldAddin.java");
        Files.createDirectories(old.getParentFile().toPath());
        Files.writeString(old.toPath(), "package p6;\nclass OldAddin {}\n");
        assertEquals("valid", keyOf(context, "p6.NewAddin"));
        assertEquals("__addinclass", keyOf(context, ""));
        assertEquals("__addinclass", keyOf(context, "p6.New Addin"));
        assertEquals("__addinclass", keyOf(context, "p6.OldAddin"));
    }

    private static String keyOf(Context context, String addin)
    {
        Namespace data = new Namespace();
        data.put(Context.class.getName(), context);
        data.put("__addinclass", addin);
        try
        {
            new GalleryBuilders().getBuilder("edt.addinBuilder").validate(new TraversableContext(data, 1));
            return "valid";
        }
        catch (BuilderException e)
        {
            return e.getKey();
        }
    }
}
