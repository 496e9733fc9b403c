// Stand-in for the IDE host: a GUI over one view of an XML model.
package oracle.bali.xml.gui;

import java.util.ArrayList;
import java.util.List;

import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.XmlModelEvent;
import oracle.bali.xml.model.XmlView;
import oracle.bali.xml.model.event.XmlModelListener;

/**
 * Hears its view's events (handleModelChangeEvent) until disposed.
 */
public abstract class XmlGui
{
    private final XmlView _view;
    private final List<XmlModelListener> _listeners = new ArrayList<>();

    protected XmlGui(XmlView view)
    {
        _view = view;
        addModelListener(this::handleModelChangeEvent);
    }

    public XmlView getView()
    {
        return _view;
    }

    /**
     * The context that makes the GUIs of the other usages of the same model.
     */
    public JDevXmlContext getGuiContext()
    {
        return (JDevXmlContext)_view.getContext();
    }

    public void addModelListener(XmlModelListener l)
    {
        _listeners.add(l);
        _view.addModelListener(l);
    }

    protected void handleModelChangeEvent(XmlModelEvent event)
    {
    }

    public void dispose()
    {
        for (XmlModelListener l : _listeners)
            _view.removeModelListener(l);
        _listeners.clear();
    }
}
