// Stand-in for the IDE host: an unfiltered view of a whole XML model.
package oracle.bali.xml.model.view;

import oracle.bali.xml.model.XmlView;

public class IdentityView extends XmlView
{
    /**
     * The two flags tune the real host's validation and undo; this host has neither.
     */
    public IdentityView(boolean a, boolean b)
    {
    }
}
