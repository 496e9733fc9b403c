package oracle.jdeveloper.extensiondt;

import java.net.MalformedURLException;
import java.net.URL;

import oracle.javatools.data.HashStructureAdapter;
import oracle.javatools.data.PropertyStorage;

/**
 * The extension settings of a project, kept in its properties: the manifest, the target platform,
 * the deployment folder and whether the compile class path is managed.
 */
public final class ExtensionProjectProperties extends HashStructureAdapter
{
    private static final String MANIFEST = "extensiondt.manifest";
    private static final String PLATFORM = "extensiondt.platform";
    private static final String DEPLOYMENT_DIR = "extensiondt.deploymentdir";
    private static final String MANAGE_CLASSPATH = "extensiondt.manageclasspath";

    private ExtensionProjectProperties(PropertyStorage storage)
    {
        super(storage);
    }

    /**
     * Returns the settings kept in the storage, or null for null storage.
     */
    public static ExtensionProjectProperties getInstance(PropertyStorage storage)
    {
        return storage == null ? null : new ExtensionProjectProperties(storage);
    }

    /**
     * The manifest URL, or null when the project is not an extension project.
     */
    public URL getManifestURL()
    {
        final String spec = get(MANIFEST);
        try
        {
            return spec == null ? null : new URL(spec);
        }
        catch (MalformedURLException e)
        {
            return null;
        }
    }

    public void setManifestURL(URL url)
    {
        set(MANIFEST, url == null ? null : url.toString());
    }

    /**
     * The id of the target platform's definition, or null.
     */
    public String getTargetPlatformId()
    {
        return get(PLATFORM);
    }

    public void setTargetPlatformId(String id)
    {
        set(PLATFORM, id);
    }

    /**
     * The deployment folder relative to the platform's install root, ending in '/', or null.
     */
    public String getRelativeDeploymentDirectory()
    {
        return get(DEPLOYMENT_DIR);
    }

    public void setRelativeDeploymentDirectory(String dir)
    {
        set(DEPLOYMENT_DIR, dir);
    }

    public boolean isManagingClasspath()
    {
        return Boolean.parseBoolean(get(MANAGE_CLASSPATH));
    }

    public void setManagingClasspath(boolean manage)
    {
        set(MANAGE_CLASSPATH, String.valueOf(manage));
    }

    private String get(String key)
    {
        final String value = getPropertyStorage().getProperty(key);
        return value == null || value.isEmpty() ? null : value;
    }

    /** An empty value stands for null, since properties files hold no null. */
    private void set(String key, String value)
    {
        getPropertyStorage().setProperty(key, value == null ? "" : value);
    }
}
