// Stand-in for the IDE host: a node whose file is a java.util.Properties text file.
package oracle.ide.model;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.net.URL;
import java.nio.file.Files;
import java.util.Properties;

import oracle.ide.net.URLFileSystem;
import oracle.javatools.data.PropertyStorage;

/**
 * The common part of Project and Workspace: properties loaded from and saved to the node's file.
 */
abstract class PropertiesNode extends Node implements PropertyStorage
{
    final Properties _props = new Properties();

    PropertiesNode(URL url)
    {
        super(url);
        File f = file();
        if (f.isFile())
        {
            try (Reader r = Files.newBufferedReader(f.toPath()))
            {
                _props.load(r);
            }
            catch (IOException e)
            {
                throw new IllegalStateException("Cannot read " + f, e);
            }
        }
    }

    final File file()
    {
        return new File(URLFileSystem.getPlatformPathName(getURL()));
    }

    public String getProperty(String key)
    {
        return _props.getProperty(key);
    }

    public void setProperty(String key, String value)
    {
        if (value == null)
            _props.remove(key);
        else
            _props.setProperty(key, value);
    }

    /**
     * Writes these properties (plus extra ones) to the file, creating its folders.
     */
    final void write(Properties extra) throws IOException
    {
        Properties all = new Properties();
        all.putAll(_props);
        all.putAll(extra);
        File f = file();
        f.getAbsoluteFile().getParentFile().mkdirs();
        try (Writer w = Files.newBufferedWriter(f.toPath()))
        {
            all.store(w, null);
        }
    }
}
