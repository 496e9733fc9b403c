package oracle.jdeveloper.extensiondt;

import java.net.URL;

import oracle.ide.Context;

/**
 * Names a platform: its id, install root and product boot file. Definitions are equal when their
 * ids are.
 */
public final class PlatformDefinition
{
    private final String _id;
    private final URL _installRoot;
    private final URL _bootFile;
    private final boolean _dt;
    private Platform _platform;

    PlatformDefinition(String id, URL installRoot, URL bootFile, boolean dt)
    {
        _id = id;
        _installRoot = PlatformDefinitions.dirURL(PlatformDefinitions.file(installRoot));
        _bootFile = bootFile;
        _dt = dt;
    }

    /**
     * The platform this definition names, made on first use and kept.
     */
    public synchronized Platform getPlatform(Context ctx)
    {
        if (_platform == null)
        {
            _platform = new Platform(this);
        }
        return _platform;
    }

    public String getID()
    {
        return _id;
    }

    /** The definition used when a project names none: the design-time one. */
    public boolean isDefault()
    {
        return _dt;
    }

    /** True for the running host's own home. */
    public boolean isDTPlatform()
    {
        return _dt;
    }

    /** The install root, ending in '/'. */
    public URL getInstallationRoot()
    {
        return _installRoot;
    }

    public URL getProductBootFile()
    {
        return _bootFile;
    }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof PlatformDefinition && ((PlatformDefinition)o)._id.equals(_id);
    }

    @Override
    public int hashCode()
    {
        return _id.hashCode();
    }
}
