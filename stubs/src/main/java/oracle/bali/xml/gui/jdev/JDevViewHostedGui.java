// Stand-in for the IDE host: an XML GUI shown inside an IDE view.
package oracle.bali.xml.gui.jdev;

import oracle.ide.view.View;

public interface JDevViewHostedGui
{
    void setOwningJDevView(View view);

    View getOwningJDevView();
}
