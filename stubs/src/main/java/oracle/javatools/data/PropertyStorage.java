// Stand-in for the IDE host: string properties kept by a project or workspace.
package oracle.javatools.data;

/**
 * Keyed string properties.
 */
public interface PropertyStorage
{
    String getProperty(String key);

    void setProperty(String key, String value);
}
