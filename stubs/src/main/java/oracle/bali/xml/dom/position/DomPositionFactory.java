// Stand-in for the IDE host: creates DOM positions.
package oracle.bali.xml.dom.position;

import org.w3c.dom.Node;

public final class DomPositionFactory
{
    private DomPositionFactory()
    {
    }

    /**
     * The position after the last child of parent.
     */
    public static DomPosition inside(Node parent)
    {
        return new DomPosition(parent, null);
    }
}
