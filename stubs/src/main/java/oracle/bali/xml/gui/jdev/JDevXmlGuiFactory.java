// Stand-in for the IDE host: makes the GUI of a view for a usage.
package oracle.bali.xml.gui.jdev;

import oracle.bali.xml.gui.XmlGui;
import oracle.bali.xml.gui.jdev.explorer.JDevExplorerGui;
import oracle.bali.xml.model.XmlUsage;
import oracle.bali.xml.model.XmlView;

public class JDevXmlGuiFactory
{
    /**
     * The default: a tree of the view's nodes.
     */
    public XmlGui createGui(XmlView view, XmlUsage usage)
    {
        return new JDevExplorerGui(view);
    }
}
