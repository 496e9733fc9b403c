// Stand-in for the IDE host: makes the host's standard dialogs.
package oracle.ide.dialogs;

import java.io.File;
import java.net.URL;

import oracle.ide.Context;
import oracle.ide.net.URLChooser;
import oracle.ide.net.URLChooserInit;
import oracle.ide.net.URLFileSystem;

/**
 * URL choosers that start in the folder of the context's project (or workspace).
 */
public final class DialogUtil
{
    private DialogUtil()
    {
    }

    public static URLChooser newURLChooser(Context context)
    {
        URLChooser chooser = new URLChooser();
        getURLChooserInit(context).initialize(chooser);
        return chooser;
    }

    public static URLChooserInit getURLChooserInit(Context context)
    {
        URL file = context == null ? null
            : context.getProject() != null ? context.getProject().getURL()
            : context.getWorkspace() != null ? context.getWorkspace().getURL() : null;
        return chooser ->
        {
            if (file != null)
                chooser.setCurrentDirectory(new File(URLFileSystem.getPlatformPathName(file)).getParentFile());
        };
    }
}
