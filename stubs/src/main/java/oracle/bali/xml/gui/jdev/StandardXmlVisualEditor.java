// Stand-in for the IDE host: an editor showing the GUI of one usage of an XML node.
package oracle.bali.xml.gui.jdev;

import java.awt.Component;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.gui.XmlGui;
import oracle.bali.xml.gui.swing.ComponentXmlGui;
import oracle.bali.xml.model.XmlUsage;
import oracle.ide.Context;
import oracle.ide.controller.Controller;
import oracle.ide.editor.Editor;
import oracle.ide.help.HelpInfo;

/**
 * The GUI is made on the first setContext whose node is an XMLSourceNode: the component of the
 * usage's GUI from the node's JDevXmlContext, with this editor as its owning view.
 */
public abstract class StandardXmlVisualEditor extends Editor
{
    private final XmlUsage _usage;
    private JDevXmlContext _xmlContext;
    private Component _component;

    public StandardXmlVisualEditor(XmlUsage usage)
    {
        _usage = usage;
    }

    @Override
    public void setContext(Context context)
    {
        super.setContext(context);
        if (_xmlContext == null && context != null && context.getNode() instanceof XMLSourceNode)
        {
            _xmlContext = ((XMLSourceNode)context.getNode()).getXmlContext();
            _xmlContext._hostView = this;
            XmlGui gui = _xmlContext.getGui(_usage);
            if (gui instanceof JDevViewHostedGui)
                ((JDevViewHostedGui)gui).setOwningJDevView(this);
            if (gui instanceof ComponentXmlGui)
                _component = ((ComponentXmlGui<?>)gui).getComponent();
        }
    }

    /**
     * The GUI's component; null before the context gives an XML node.
     */
    @Override
    public Component getGUI()
    {
        return _component;
    }

    @Override
    public Controller getController()
    {
        return null;
    }

    @Override
    public HelpInfo getHelpInfo()
    {
        return null;
    }

    @Override
    public Object getEditorAttribute(String attribute)
    {
        return null;
    }
}
