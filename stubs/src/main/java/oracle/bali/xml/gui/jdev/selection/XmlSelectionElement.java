// Stand-in for the IDE host: a selected XML node as an IDE context selection element.
package oracle.bali.xml.gui.jdev.selection;

import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.ide.model.Element;

import org.w3c.dom.Node;

public class XmlSelectionElement implements Element
{
    private final JDevXmlContext _context;
    private final Node _node;

    public XmlSelectionElement(JDevXmlContext context, Node node)
    {
        _context = context;
        _node = node;
    }

    public JDevXmlContext getXmlContext()
    {
        return _context;
    }

    public Node getNode()
    {
        return _node;
    }
}
