// Stand-in for the IDE host: a position in a DOM tree where a node can be inserted.
package oracle.bali.xml.dom.position;

import org.w3c.dom.Node;

/**
 * A container node and the child before which a node goes (null: at the end).
 */
public final class DomPosition
{
    private final Node _container;
    private final Node _before;

    DomPosition(Node container, Node before)
    {
        _container = container;
        _before = before;
    }

    public Node getContainer()
    {
        return _container;
    }

    public Node getNextSibling()
    {
        return _before;
    }
}
