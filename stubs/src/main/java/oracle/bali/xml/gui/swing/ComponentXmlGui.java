// Stand-in for the IDE host: an XML GUI shown as one Swing component.
package oracle.bali.xml.gui.swing;

import javax.swing.JComponent;

public interface ComponentXmlGui<T extends JComponent>
{
    T getComponent();
}
