// Stand-in for the IDE host: makes the view of a model for a usage.
package oracle.bali.xml.model;

import oracle.bali.xml.model.view.IdentityView;

public class XmlViewFactory
{
    public XmlViewFactory()
    {
    }

    /**
     * The default: an unfiltered view.
     */
    public XmlView createView(XmlModel model, XmlUsage usage)
    {
        return new IdentityView(false, false);
    }
}
