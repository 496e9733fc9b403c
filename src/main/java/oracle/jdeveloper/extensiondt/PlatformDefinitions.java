package oracle.jdeveloper.extensiondt;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFileSystem;

/**
 * The platform definitions of a workspace: the design-time one (the running host's home), always
 * listed first, plus those the user added, kept in the workspace's properties.
 */
public final class PlatformDefinitions
{
    private static final String KEY = "extensiondt.platforms";
    private static final Map<Workspace, PlatformDefinitions> INSTANCES = new WeakHashMap<Workspace, PlatformDefinitions>();
    private static PlatformDefinition _dt;

    private final Workspace _workspace;
    private final List<PlatformDefinition> _definitions = new ArrayList<PlatformDefinition>();

    private PlatformDefinitions(Workspace workspace)
    {
        _workspace = workspace;
    }

    /**
     * The definitions of the workspace, loaded from it on first use. A null workspace gives only
     * the design-time definition.
     */
    public static synchronized PlatformDefinitions getInstance(Workspace ws)
    {
        PlatformDefinitions defs = ws == null ? null : INSTANCES.get(ws);
        if (defs == null)
        {
            defs = new PlatformDefinitions(ws);
            if (ws != null)
            {
                INSTANCES.put(ws, defs);
                String count = ws.getProperty(KEY);
                for (int i = 0; count != null && !count.isEmpty() && i < Integer.parseInt(count); i++)
                {
                    defs._definitions.add(new PlatformDefinition(ws.getProperty(KEY + "." + i + ".id"),
                                                                 url(ws.getProperty(KEY + "." + i + ".root")),
                                                                 url(ws.getProperty(KEY + "." + i + ".boot")), false));
                }
            }
        }
        return defs;
    }

    /**
     * The definition of the context project's target platform, else the design-time one.
     */
    public static PlatformDefinition getActiveDefinition(Context ctx)
    {
        ExtensionProjectProperties props =
            ExtensionProjectProperties.getInstance(ctx == null ? null : ctx.getProject());
        String id = props == null ? null : props.getTargetPlatformId();
        for (PlatformDefinition d : getInstance(ctx == null ? null : ctx.getWorkspace()).getDefinitions())
        {
            if (d.getID().equals(id))
            {
                return d;
            }
        }
        return dtDefinition();
    }

    /**
     * The product boot files (bin/*.boot) of an install root, sorted; empty when there are none.
     */
    public static List<URL> findBootFiles(URL installRoot)
    {
        List<URL> result = new ArrayList<URL>();
        File[] files = new File(file(installRoot), "bin")
            .listFiles(f -> f.isFile() && f.getName().endsWith(".boot"));
        if (files != null)
        {
            Arrays.sort(files);
            for (File f : files)
            {
                result.add(url(f.toURI().toString()));
            }
        }
        return result;
    }

    /**
     * The design-time definition first, then the stored ones.
     */
    public synchronized List<PlatformDefinition> getDefinitions()
    {
        List<PlatformDefinition> all = new ArrayList<PlatformDefinition>();
        all.add(dtDefinition());
        all.addAll(_definitions);
        return all;
    }

    /**
     * With a null target, returns a copy not tied to the workspace. Otherwise writes these
     * definitions into the target, saving its workspace, and returns the target.
     */
    public Object copyTo(Object target)
    {
        PlatformDefinitions to = target == null ? new PlatformDefinitions(null) : (PlatformDefinitions)target;
        List<PlatformDefinition> mine = new ArrayList<PlatformDefinition>(_definitions);
        synchronized (to)
        {
            to._definitions.clear();
            to._definitions.addAll(mine);
        }
        to.save();
        return to;
    }

    public synchronized void clear()
    {
        _definitions.clear();
    }

    public synchronized void addDefinition(PlatformDefinition d)
    {
        _definitions.add(d);
    }

    /**
     * Makes a definition for an added platform; addDefinition stores it.
     */
    public PlatformDefinition createDefinition(String id, URL installRoot, URL bootFile)
    {
        return new PlatformDefinition(id, installRoot, bootFile, false);
    }

    private synchronized void save()
    {
        if (_workspace == null)
        {
            return;
        }
        _workspace.setProperty(KEY, String.valueOf(_definitions.size()));
        for (int i = 0; i < _definitions.size(); i++)
        {
            PlatformDefinition d = _definitions.get(i);
            _workspace.setProperty(KEY + "." + i + ".id", d.getID());
            _workspace.setProperty(KEY + "." + i + ".root", d.getInstallationRoot().toString());
            _workspace.setProperty(KEY + "." + i + ".boot", d.getProductBootFile().toString());
        }
        try
        {
            _workspace.save();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    private static synchronized PlatformDefinition dtDefinition()
    {
        if (_dt == null)
        {
            URL root = dirURL(new File(Ide.getOracleHomeDirectory()));
            List<URL> boots = findBootFiles(root);
            _dt = new PlatformDefinition("designtime", root,
                                         boots.isEmpty() ? url(root + "bin/ide.boot") : boots.get(0), true);
        }
        return _dt;
    }

    static File file(URL url)
    {
        return new File(URLFileSystem.getPlatformPathName(url));
    }

    /** The folder's URL, normalized and ending in '/'. */
    static URL dirURL(File dir)
    {
        String spec = dir.toPath().toAbsolutePath().normalize().toUri().toString();
        return url(spec.endsWith("/") ? spec : spec + "/");
    }

    static URL url(String spec)
    {
        try
        {
            return new URL(spec);
        }
        catch (MalformedURLException e)
        {
            throw new IllegalArgumentException(e);
        }
    }
}
