// Stand-in for the IDE host: a string-keyed bag of values shared by dialogs and pages.
package oracle.ide.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A string-keyed map; get(Class) reads the value stored under the class's name.
 */
public class Namespace
{
    private final Map<String, Object> _map = Collections.synchronizedMap(new HashMap<>());

    public Object put(String key, Object value)
    {
        return _map.put(key, value);
    }

    public Object get(String key)
    {
        return _map.get(key);
    }

    public Object get(Class<?> key)
    {
        return get(key.getName());
    }
}
