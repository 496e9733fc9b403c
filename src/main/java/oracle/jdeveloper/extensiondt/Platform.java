package oracle.jdeveloper.extensiondt;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Properties;
import java.util.zip.ZipFile;

import javax.swing.Icon;

/**
 * An install of the IDE, read from its product boot file: name, version, extension folders, class
 * path and launch line. A platform whose install folder or boot file is missing is invalid.
 */
public final class Platform
{
    private static final String MANIFEST = "META-INF/extension.xml";

    private final PlatformDefinition _definition;
    private final Properties _boot = new Properties();
    private final List<String> _invalidReasons = new ArrayList<String>();
    private List<AbstractDTExtension> _extensions;
    private ClassLoader _classLoader;

    public Platform(PlatformDefinition def)
    {
        _definition = def;
        File root = PlatformDefinitions.file(def.getInstallationRoot());
        File boot = PlatformDefinitions.file(def.getProductBootFile());
        if (!root.isDirectory())
        {
            _invalidReasons.add("The installation directory " + root + " does not exist.");
        }
        if (!boot.isFile())
        {
            _invalidReasons.add("The product boot file " + boot + " does not exist.");
        }
        else
        {
            try (InputStream in = new FileInputStream(boot))
            {
                _boot.load(in);
            }
            catch (IOException e)
            {
                _invalidReasons.add("The product boot file " + boot + " cannot be read: " + e.getMessage());
            }
        }
    }

    public PlatformDefinition getDefinition()
    {
        return _definition;
    }

    public boolean isValidPlatform()
    {
        return _invalidReasons.isEmpty();
    }

    public List<String> getInvalidReasons()
    {
        return _invalidReasons;
    }

    public String getInvalidReasonsAsString()
    {
        return String.join("\n", _invalidReasons);
    }

    /** The boot file's name, else the boot file's file name. */
    public String getName()
    {
        return _boot.getProperty("name", PlatformDefinitions.file(_definition.getProductBootFile()).getName());
    }

    /** The boot file's version, or null. */
    public String getVersion()
    {
        return _boot.getProperty("version");
    }

    /** Platforms have no icon of their own. */
    public Icon getIcon()
    {
        return null;
    }

    /** The install root, ending in '/'. */
    public URL getInstallationDirectory()
    {
        return _definition.getInstallationRoot();
    }

    /**
     * The extension folders the boot file names, each ending in '/'.
     */
    public List<URL> getDeploymentDirectories()
    {
        List<URL> dirs = new ArrayList<URL>();
        for (String dir : entries("extensions"))
        {
            dirs.add(PlatformDefinitions.dirURL(resolve(dir)));
        }
        return dirs;
    }

    /** The first extension folder, or null when there is none. */
    public URL getDefaultDeploymentDirectory()
    {
        List<URL> dirs = getDeploymentDirectories();
        return dirs.isEmpty() ? null : dirs.get(0);
    }

    /**
     * The extensions installed in the extension folders: jars and folders holding
     * META-INF/extension.xml.
     */
    public synchronized Collection<AbstractDTExtension> getExtensions()
    {
        if (_extensions == null)
        {
            _extensions = new ArrayList<AbstractDTExtension>();
            for (URL dir : getDeploymentDirectories())
            {
                File[] files = PlatformDefinitions.file(dir).listFiles();
                if (files == null)
                {
                    continue;
                }
                Arrays.sort(files);
                for (File f : files)
                {
                    String manifest = manifestSpec(f);
                    if (manifest != null)
                    {
                        _extensions.add(new AbstractDTExtension(PlatformDefinitions.url(manifest)) { });
                    }
                }
            }
        }
        return _extensions;
    }

    private static String manifestSpec(File f)
    {
        if (new File(f, MANIFEST).isFile())
        {
            return new File(f, MANIFEST).toURI().toString();
        }
        if (!f.getName().endsWith(".jar"))
        {
            return null;
        }
        try (ZipFile zip = new ZipFile(f))
        {
            return zip.getEntry(MANIFEST) == null ? null : "jar:" + f.toURI() + "!/" + MANIFEST;
        }
        catch (IOException e)
        {
            return null;
        }
    }

    /** The installed extension with this id, or null. */
    public AbstractDTExtension findExtension(String id)
    {
        for (AbstractDTExtension ext : getExtensions())
        {
            boolean[] found = new boolean[1];
            ext.read(() -> found[0] = ext.getID().equals(id));
            if (found[0])
            {
                return ext;
            }
        }
        return null;
    }

    /**
     * The boot file's class path entries, absolute.
     */
    public List<URL> getClassPath()
    {
        List<URL> urls = new ArrayList<URL>();
        for (String entry : entries("classpath"))
        {
            File f = resolve(entry);
            urls.add(f.isDirectory() ? PlatformDefinitions.dirURL(f) : PlatformDefinitions.url(f.toURI().toString()));
        }
        return urls;
    }

    /**
     * The boot file's launch line split on spaces, with ${home} and ${classpath} replaced.
     */
    public List<String> getLaunchCommand()
    {
        StringBuilder cp = new StringBuilder();
        for (URL u : getClassPath())
        {
            cp.append(cp.length() == 0 ? "" : File.pathSeparator).append(PlatformDefinitions.file(u).getPath());
        }
        String home = PlatformDefinitions.file(getInstallationDirectory()).getPath();
        List<String> command = new ArrayList<String>();
        for (String arg : _boot.getProperty("launch", "").trim().split("\\s+"))
        {
            if (!arg.isEmpty())
            {
                command.add(arg.replace("${home}", home).replace("${classpath}", cp));
            }
        }
        return command;
    }

    /**
     * A loader over the class path, whose parent is the JDK's platform loader; made once.
     */
    public synchronized ClassLoader getClassLoader()
    {
        if (_classLoader == null)
        {
            _classLoader = new URLClassLoader(getClassPath().toArray(new URL[0]), ClassLoader.getPlatformClassLoader());
        }
        return _classLoader;
    }

    private List<String> entries(String key)
    {
        List<String> list = new ArrayList<String>();
        for (String s : _boot.getProperty(key, "").split(","))
        {
            if (!s.trim().isEmpty())
            {
                list.add(s.trim());
            }
        }
        return list;
    }

    private File resolve(String relative)
    {
        return PlatformDefinitions.file(getInstallationDirectory()).toPath().resolve(relative).normalize().toFile();
    }
}
