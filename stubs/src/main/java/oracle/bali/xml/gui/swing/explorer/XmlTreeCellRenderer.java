// Stand-in for the IDE host: renders XML nodes with their display names and icons.
package oracle.bali.xml.gui.swing.explorer;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.TreeCellRenderer;

import oracle.bali.xml.gui.XmlGui;
import oracle.bali.xml.metadata.XmlMetadataResolver;
import oracle.bali.xml.model.XmlView;

import org.w3c.dom.Node;

/**
 * Hands the delegate the node's medium display name, then sets its icon and tooltip.
 */
public class XmlTreeCellRenderer implements TreeCellRenderer
{
    private final XmlGui _gui;
    private final TreeCellRenderer _delegate;

    public XmlTreeCellRenderer(XmlGui gui, TreeCellRenderer delegate)
    {
        _gui = gui;
        _delegate = delegate;
    }

    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
                                                  boolean expanded, boolean leaf, int row, boolean focus)
    {
        Object text = value;
        Icon icon = null;
        String tip = null;
        if (value instanceof Node)
        {
            XmlView view = _gui.getView();
            view.acquireReadLock();
            try
            {
                XmlMetadataResolver r = view.getXmlMetadataResolver();
                text = r.getMediumDisplayName((Node)value);
                icon = r.getSmallIcon((Node)value);
                tip = r.getLongDisplayName((Node)value);
            }
            finally
            {
                view.releaseReadLock();
            }
        }
        Component c = _delegate.getTreeCellRendererComponent(tree, text, selected, expanded, leaf, row, focus);
        if (icon != null && c instanceof JLabel)
            ((JLabel)c).setIcon(icon);
        if (c instanceof JComponent)
            ((JComponent)c).setToolTipText(tip);
        return c;
    }
}
