// Stand-in for the IDE host: finds or creates the one node of a URL.
package oracle.ide.model;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import oracle.ide.net.URLFileSystem;

/**
 * One node per URL, its type chosen by the file name: a registered name gives its class, .jpr a
 * Project, .jws a Workspace, anything else a plain Node.
 */
public final class NodeFactory
{
    private static final Map<String, Node> NODES = new HashMap<>();
    private static final Map<String, Class<? extends Node>> TYPES = new HashMap<>();

    private NodeFactory()
    {
    }

    public static synchronized void registerNodeType(String fileName, Class<? extends Node> cls)
    {
        TYPES.put(fileName, cls);
    }

    public static synchronized Node findOrCreate(URL url)
    {
        String key = "file".equals(url.getProtocol()) ? URLFileSystem.getPlatformPathName(url) : url.toString();
        Node node = NODES.get(key);
        if (node == null)
        {
            node = create(url);
            NODES.put(key, node);
        }
        return node;
    }

    private static Node create(URL url)
    {
        String name = URLFileSystem.getFileName(url);
        Class<? extends Node> cls = TYPES.get(name);
        if (cls != null)
        {
            try
            {
                return cls.getConstructor(URL.class).newInstance(url);
            }
            catch (ReflectiveOperationException e)
            {
                throw new IllegalStateException("Cannot create a " + cls.getName() + " for " + url, e);
            }
        }
        if (name.endsWith(".jpr"))
            return new Project(url);
        if (name.endsWith(".jws"))
            return new Workspace(url);
        return new Node(url);
    }
}
