// Stand-in for the IDE host: a selected XML node as an IDE context selection element.
package oracle.bali.xml.gui.jdev.selection;

import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.ide.model.Element;

public class XmlSelectionElement implements Element
{
    private final JDevXmlContext _context;

    public XmlSelectionElement(JDevXmlContext context)
    {
        _context = context;
    }

    public JDevXmlContext getXmlContext()
    {
        return _context;
    }
}
