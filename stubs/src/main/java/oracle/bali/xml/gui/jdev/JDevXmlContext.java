// Stand-in for the IDE host: the XML context of a node, with its views and GUIs.
package oracle.bali.xml.gui.jdev;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.gui.XmlGui;
import oracle.bali.xml.gui.jdev.selection.XmlSelectionElement;
import oracle.bali.xml.gui.swing.ComponentXmlGui;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlUsage;
import oracle.bali.xml.model.XmlView;
import oracle.bali.xml.model.XmlViewFactory;
import oracle.ide.Context;
import oracle.ide.controller.ContextMenu;
import oracle.ide.model.Element;
import oracle.ide.view.View;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * One per XMLSourceNode. Each usage gets one view from the registered view factory and one GUI
 * from the registered GUI factory.
 */
public class JDevXmlContext extends XmlContext
{
    private final XMLSourceNode _node;
    private XmlViewFactory _viewFactory = new XmlViewFactory();
    private JDevXmlGuiFactory _guiFactory = new JDevXmlGuiFactory();
    private final Map<XmlUsage, XmlView> _views = new HashMap<>();
    private final Map<XmlUsage, XmlGui> _guis = new LinkedHashMap<>();
    private final PropertyChangeListener _focusTracker = e -> focusChanged((Component)e.getNewValue());
    private volatile XmlGui _active;
    volatile View _hostView;

    public JDevXmlContext(XMLSourceNode node, Document doc)
    {
        super(doc);
        _node = node;
    }

    public void registerViewFactory(XmlViewFactory factory)
    {
        _viewFactory = factory;
    }

    public void registerGuiFactory(JDevXmlGuiFactory factory)
    {
        _guiFactory = factory;
    }

    public synchronized XmlView getView(XmlUsage usage)
    {
        XmlView v = _views.get(usage);
        if (v == null)
        {
            v = getModel().createView(_viewFactory, usage);
            _views.put(usage, v);
        }
        return v;
    }

    public synchronized XmlGui getGui(XmlUsage usage)
    {
        XmlGui g = _guis.get(usage);
        if (g == null)
        {
            if (_guis.isEmpty())
                KeyboardFocusManager.getCurrentKeyboardFocusManager()
                    .addPropertyChangeListener("permanentFocusOwner", _focusTracker);
            g = _guiFactory.createGui(getView(usage), usage);
            _guis.put(usage, g);
        }
        return g;
    }

    /**
     * The GUI that last held the focus (else the one a context menu was last shown for).
     */
    public XmlGui getActiveGui()
    {
        return _active;
    }

    /**
     * The innermost created GUI whose component holds the focus owner becomes the active one.
     */
    private void focusChanged(Component c)
    {
        List<XmlGui> guis;
        synchronized (this)
        {
            guis = new ArrayList<>(_guis.values());
        }
        XmlGui best = null;
        int bestDepth = -1;
        for (XmlGui g : guis)
        {
            if (!(g instanceof ComponentXmlGui) || c == null
                || (g instanceof JDevViewHostedGui && ((JDevViewHostedGui)g).getOwningJDevView() == null))
                continue;
            Component comp = ((ComponentXmlGui<?>)g).getComponent();
            if (comp != null && SwingUtilities.isDescendingFrom(c, comp))
            {
                int depth = 0;
                for (Component p = comp; p != null; p = p.getParent())
                    depth++;
                if (depth > bestDepth)
                {
                    best = g;
                    bestDepth = depth;
                }
            }
        }
        if (best != null)
            _active = best;
    }

    /**
     * Shows the IDE context menu for a mouse event in the GUI: the context's view is the GUI's
     * owning view (or the editor hosting it), its node the XML node, its event the mouse event and
     * its selection the nodes selected in the GUI's view.
     */
    public static void showContextMenu(XmlGui gui, MouseEvent e)
    {
        JDevXmlContext xc = gui.getGuiContext();
        if (xc._active == null)
            xc._active = gui;
        View view = gui instanceof JDevViewHostedGui ? ((JDevViewHostedGui)gui).getOwningJDevView() : null;
        if (view == null)
            view = xc._hostView;
        List<Element> sel = new ArrayList<>();
        gui.getView().acquireReadLock();
        try
        {
            for (Node n : gui.getView().getSelection().getSelectedNodesList())
                sel.add(new XmlSelectionElement(xc));
        }
        finally
        {
            gui.getView().releaseReadLock();
        }
        Context ctx = new Context(view == null ? null : view.getContext());
        ctx.setView(view);
        ctx.setNode(xc._node);
        ctx.setEvent(e);
        ctx.setSelection(sel.toArray(new Element[0]));
        new ContextMenu(ctx).show(e.getComponent(), e.getX(), e.getY());
    }
}
