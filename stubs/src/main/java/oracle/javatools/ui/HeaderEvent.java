// Stand-in for the IDE host: a Header was expanded or collapsed.
package oracle.javatools.ui;

import java.util.EventObject;

/**
 * A Header (the source) was expanded or collapsed.
 */
public class HeaderEvent extends EventObject
{
    public HeaderEvent(Header source)
    {
        super(source);
    }
}
