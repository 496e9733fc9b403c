// Stand-in for the IDE host: a project, kept as a properties file (*.jpr).
package oracle.ide.model;

import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * A project: its properties live in the .jpr file (loaded when it exists), its transient
 * properties in memory only.
 */
public class Project extends PropertiesNode
{
    private final Map<Object, Object> _transient = new HashMap<>();

    public Project(URL url)
    {
        super(url);
    }

    public Map getTransientProperties()
    {
        return _transient;
    }

    @Override
    public void save() throws IOException
    {
        write(new Properties());
    }
}
