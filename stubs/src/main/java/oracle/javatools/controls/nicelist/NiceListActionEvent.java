// Stand-in for the IDE host: an item action of a NiceList.
package oracle.javatools.controls.nicelist;

import java.util.EventObject;

/**
 * An item action; the source is the NiceList, the row is negative when no item was hit.
 */
public class NiceListActionEvent extends EventObject
{
    private final int _row;

    public NiceListActionEvent(NiceList source, int row)
    {
        super(source);
        _row = row;
    }

    public int getRow()
    {
        return _row;
    }
}
