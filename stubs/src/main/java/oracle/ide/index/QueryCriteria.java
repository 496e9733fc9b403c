// Stand-in for the IDE host: what an index query asks for.
package oracle.ide.index;

import java.util.HashMap;

/**
 * Criteria by name; "file.extension" is a regular expression the file's extension (with its dot)
 * must match, such as ".png|.gif".
 */
public class QueryCriteria extends HashMap<String, String>
{
}
